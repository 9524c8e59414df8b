// Stands in for the Android support library (written from its callers): a volume provider; its
// callback a_2 hears each change of the current volume.
package android.support.v4.media;

public class s {
	private final int controlType, maxVolume;
	private int currentVolume;
	private a_2 callback;

	public s(int controlType, int maxVolume, int currentVolume) {
		this.controlType = controlType;
		this.maxVolume = maxVolume;
		this.currentVolume = currentVolume;
	}

	/** The current volume. */
	public final int a() {
		return currentVolume;
	}

	/** The volume control type. */
	public final int b() {
		return controlType;
	}

	/** The maximum volume. */
	public final int c() {
		return maxVolume;
	}

	public final void setCurrentVolume(int volume) {
		currentVolume = volume;
		if (callback != null) {
			callback.a(this);
		}
	}

	public void setCallback(a_2 callback) {
		this.callback = callback;
	}

	public abstract static class a_2 {
		public abstract void a(s volumeProvider);
	}
}
