/*
 * Loads the print adapter's image on a background thread during a print layout and reports the
 * outcome to the layout callback. onPreExecute wires the cancellation signal to this task before
 * the load starts, and then loadBitmap runs in the background. When the load completes,
 * onBitmapLoaded stores the bitmap on the adapter and either finishes or fails the layout. A
 * cancelled run reports a cancelled layout instead. Both endings clear the adapter's loadTask, so
 * the adapter sees no running load after the callback has been told.
 */
package android.support.v4.print;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileNotFoundException;

class LoadBitmapTask extends AsyncTask {

    final PrintBitmapAdapter adapter;
    final CancellationSignal cancellationSignal;
    final PrintAttributes newAttributes;
    final PrintAttributes oldAttributes;
    final PrintDocumentAdapter.LayoutResultCallback layoutResultCallback;

    LoadBitmapTask(PrintBitmapAdapter adapter, CancellationSignal cancellationSignal, PrintAttributes newAttributes, PrintAttributes oldAttributes, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback) {
        this.adapter = adapter;
        this.cancellationSignal = cancellationSignal;
        this.newAttributes = newAttributes;
        this.oldAttributes = oldAttributes;
        this.layoutResultCallback = layoutResultCallback;
    }

    protected Object doInBackground(Object[] params) {
        return loadBitmap((Uri[]) params);
    }

    protected void onCancelled(Object result) {
        onLoadCancelled((Bitmap) result);
    }

    protected void onPostExecute(Object result) {
        onBitmapLoaded((Bitmap) result);
    }

    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, so the signal is tied to this task for
        // the whole load.
        this.cancellationSignal.setOnCancelListener(new CancelLoadListener(this));
    }

    protected Bitmap loadBitmap(Uri... uris) {
        try {
            // The image always comes from the adapter's imageUri. A missing file returns null,
            // which onBitmapLoaded turns into a failed layout.
            return BitmapLoader.loadConstrainedBitmap(this.adapter.context, this.adapter.imageUri, 3500);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    protected void onBitmapLoaded(Bitmap bitmap) {
        boolean layoutChanged = true;
        super.onPostExecute(bitmap);
        this.adapter.bitmap = bitmap;
        if (bitmap != null) {
            // A completed layout is always one photo page, named after the adapter's job name.
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(this.adapter.jobName).setContentType(PrintDocumentInfo.CONTENT_TYPE_PHOTO).setPageCount(1).build();
            // The layout counts as changed unless the new attributes equal the old ones. For
            // example, if oldAttributes is null, equals returns false under the equals contract,
            // so the first layout is reported as changed.
            if (this.newAttributes.equals(this.oldAttributes)) {
                layoutChanged = false;
            }
            this.layoutResultCallback.onLayoutFinished(info, layoutChanged);
        } else {
            this.layoutResultCallback.onLayoutFailed(null);
        }
        // Cleared only after the callback has been told, so the adapter sees the task as running
        // until then.
        this.adapter.loadTask = null;
    }

    protected void onLoadCancelled(Bitmap bitmap) {
        // A cancelled load never sets adapter.bitmap; only the cancelled layout is reported before
        // the task is released.
        this.layoutResultCallback.onLayoutCancelled();
        this.adapter.loadTask = null;
    }
}
