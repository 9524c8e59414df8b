// Stands in for the Android support library (written from its callers): cancels the image load
// when the print layout is cancelled.
package android.support.v4.h;

import android.os.CancellationSignal;

class h implements CancellationSignal.OnCancelListener {
	private final g task;

	h(g task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
	}
}
