package android.support.v4.h;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileNotFoundException;

class g extends AsyncTask {

    final f e;
    final CancellationSignal a;
    final PrintAttributes b;
    final PrintAttributes c;
    final PrintDocumentAdapter.LayoutResultCallback d_3;

    g(f owner, CancellationSignal cancellationSignal, PrintAttributes printAttributes, PrintAttributes otherPrintAttributes, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback) {
        this.e = owner;
        this.a = cancellationSignal;
        this.b = printAttributes;
        this.c = otherPrintAttributes;
        this.d_3 = layoutResultCallback;
    }

    protected Object doInBackground(Object[] params) {
        return a((Uri[]) params);
    }

    protected void onCancelled(Object result) {
        b((Bitmap) result);
    }

    protected void onPostExecute(Object result) {
        a((Bitmap) result);
    }

    protected void onPreExecute() {
        this.a.setOnCancelListener(new h(this));
    }

    protected Bitmap a(Uri... uris) {
        Bitmap bitmap = null;
        try {
            return d.a(this.e.g, this.e.d_3, 3500);
        } catch (FileNotFoundException e) {
            return bitmap;
        }
    }

    protected void a(Bitmap bitmap) {
        boolean layoutChanged = true;
        super.onPostExecute(bitmap);
        this.e.b = bitmap;
        if (bitmap != null) {
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(this.e.c).setContentType(1).setPageCount(1).build();
            if (this.b.equals(this.c)) {
                layoutChanged = false;
            }
            this.d_3.onLayoutFinished(info, layoutChanged);
        } else {
            this.d_3.onLayoutFailed(null);
        }
        this.e.a = null;
    }

    protected void b(Bitmap bitmap) {
        this.d_3.onLayoutCancelled();
        this.e.a = null;
    }
}
