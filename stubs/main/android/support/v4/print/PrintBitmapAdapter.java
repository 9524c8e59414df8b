// Stands in for the Android support library (written from its callers): prints one image: layout
// loads it (LoadBitmapTask, no larger than 3500 pixels a side), write draws it onto one PDF page.
package android.support.v4.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.pdf.PrintedPdfDocument;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * No onFinish here, so the load is not cancelled nor the bitmap recycled after the job, as
 * PrintHelper does.
 */
class PrintBitmapAdapter extends PrintDocumentAdapter {
	/** The running load, null when none. */
	AsyncTask loadTask;
	/** The loaded image. */
	Bitmap bitmap;
	/** The job name. */
	final String jobName;
	/** The image to print. */
	final Uri imageUri;
	final Context context;
	private PrintAttributes attributes;

	PrintBitmapAdapter(Context context, String jobName, Uri imageUri) {
		this.context = context;
		this.jobName = jobName;
		this.imageUri = imageUri;
	}

	@Override
	public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
			CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
		attributes = newAttributes;
		// Always loads anew; PrintHelper finishes the layout at once when a bitmap is already
		// loaded.
		loadTask = new LoadBitmapTask(this, cancellationSignal, newAttributes, oldAttributes, callback).execute((Object[]) new Uri[] { imageUri });
	}

	@Override
	public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
			CancellationSignal cancellationSignal, WriteResultCallback callback) {
		PrintedPdfDocument pdf = new PrintedPdfDocument(context, attributes);
		try {
			PdfDocument.Page page = pdf.startPage(0);
			Matrix matrix = new Matrix();
			matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
					new RectF(page.getInfo().getContentRect()), Matrix.ScaleToFit.CENTER);
			page.getCanvas().drawBitmap(bitmap, matrix, null);
			pdf.finishPage(page);
			pdf.writeTo(new FileOutputStream(destination.getFileDescriptor()));
			callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
		} catch (IOException e) {
			callback.onWriteFailed(e.getMessage());
		} finally {
			pdf.close();
		}
	}
}
