// Stands in for the Android support library (written from its callers): a volume provider; its
// Callback hears each change of the current volume.
package android.support.v4.media;

/**
 * Concrete here; the support library's class is abstract, with onSetVolumeTo and onAdjustVolume to
 * override.
 */
public class VolumeProviderCompat {
	private final int controlType, maxVolume;
	private int currentVolume;
	private Callback callback;

	public VolumeProviderCompat(int controlType, int maxVolume, int currentVolume) {
		this.controlType = controlType;
		this.maxVolume = maxVolume;
		this.currentVolume = currentVolume;
	}

	public final int getCurrentVolume() {
		return currentVolume;
	}

	public final int getVolumeControl() {
		return controlType;
	}

	public final int getMaxVolume() {
		return maxVolume;
	}

	public final void setCurrentVolume(int volume) {
		currentVolume = volume;
		if (callback != null) {
			callback.onVolumeChanged(this);
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public abstract static class Callback {
		public abstract void onVolumeChanged(VolumeProviderCompat volumeProvider);
	}
}
