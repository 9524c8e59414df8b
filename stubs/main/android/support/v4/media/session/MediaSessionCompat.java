// Stands in for the Android support library (written from its callers): a media session whose
// volume comes from a volume provider; each change of it makes a new volume info (through e).
package android.support.v4.media.session;

import android.support.v4.media.s;

public class MediaSessionCompat {

	static class d {
		static final int VOLUME_REMOTE = 2;
		/** The volume type. */
		int z;
		/** The audio stream. */
		int A;
		/** The volume provider. */
		s B;
		ParcelableVolumeInfo volumeInfo;

		void setPlaybackToRemote(s volumeProvider) {
			z = VOLUME_REMOTE;
			B = volumeProvider;
			volumeProvider.setCallback(new e(this));
			a(new ParcelableVolumeInfo(z, A, volumeProvider.b(), volumeProvider.c(), volumeProvider.a()));
		}

		/** Keeps the latest volume info. */
		void a(ParcelableVolumeInfo info) {
			volumeInfo = info;
		}
	}
}
