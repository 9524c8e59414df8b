// Stands in for the Android support library (written from its callers): the volume state of a
// media session.
package android.support.v4.media.session;

/**
 * Not Parcelable here, unlike the support library's class.
 */
public class ParcelableVolumeInfo {
	public final int volumeType, audioStream, controlType, maxVolume, currentVolume;

	public ParcelableVolumeInfo(int volumeType, int audioStream, int controlType, int maxVolume, int currentVolume) {
		this.volumeType = volumeType;
		this.audioStream = audioStream;
		this.controlType = controlType;
		this.maxVolume = maxVolume;
		this.currentVolume = currentVolume;
	}
}
