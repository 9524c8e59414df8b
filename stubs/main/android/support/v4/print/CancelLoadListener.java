// Stands in for the Android support library (written from its callers): cancels the image load
// when the print layout is cancelled.
package android.support.v4.print;

import android.os.CancellationSignal;

class CancelLoadListener implements CancellationSignal.OnCancelListener {
	private final LoadBitmapTask task;

	CancelLoadListener(LoadBitmapTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
	}
}
