// Stands in for the Android support library (written from its callers): loads an image from a
// content URI, sampled down so that no side is larger than asked.
package android.support.v4.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

final class BitmapLoader {
	/**
	 * No argument check here; PrintHelper in the support library throws IllegalArgumentException
	 * for a null URI or a nonpositive side.
	 */
	static Bitmap loadConstrainedBitmap(Context context, Uri uri, int maxSide) throws FileNotFoundException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(context, uri, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) > maxSide * options.inSampleSize) {
			options.inSampleSize *= 2;
		}
		return decode(context, uri, options);
	}

	private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options)
			throws FileNotFoundException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}
}
