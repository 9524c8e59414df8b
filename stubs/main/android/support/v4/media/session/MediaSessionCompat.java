// Stands in for the Android support library (written from its callers): a media session whose
// volume comes from a volume provider; each change of it makes a new volume info (through
// SessionVolumeCallback).
package android.support.v4.media.session;

import android.support.v4.media.VolumeProviderCompat;

public class MediaSessionCompat {

	static class MediaSessionImplBase {
		static final int VOLUME_REMOTE = 2;
		int volumeType;
		int localStream;
		VolumeProviderCompat volumeProvider;
		ParcelableVolumeInfo volumeInfo;

		void setPlaybackToRemote(VolumeProviderCompat volumeProvider) {
			volumeType = VOLUME_REMOTE;
			this.volumeProvider = volumeProvider;
			volumeProvider.setCallback(new SessionVolumeCallback(this));
			sendVolumeInfoChanged(new ParcelableVolumeInfo(volumeType, localStream,
					volumeProvider.getVolumeControl(), volumeProvider.getMaxVolume(), volumeProvider.getCurrentVolume()));
		}

		/** Keeps the latest volume info. */
		void sendVolumeInfoChanged(ParcelableVolumeInfo info) {
			// Only stored here; the support library's session sends it to each registered
			// controller callback.
			volumeInfo = info;
		}
	}
}
