/*
 * Forwards volume changes from the session's current VolumeProviderCompat to MediaSessionImplBase,
 * as a ParcelableVolumeInfo built from the session's volume type and local stream plus the
 * provider's control mode, maximum and current volume.
 */
package android.support.v4.media.session;

import android.support.v4.media.VolumeProviderCompat;

class SessionVolumeCallback extends VolumeProviderCompat.Callback {

    final MediaSessionCompat.MediaSessionImplBase session;

    SessionVolumeCallback(MediaSessionCompat.MediaSessionImplBase session) {
        this.session = session;
    }

    public void onVolumeChanged(VolumeProviderCompat volumeProvider) {
        // Changes from a provider that is no longer set on the session are dropped.
        if (this.session.volumeProvider == volumeProvider) {
            this.session.sendVolumeInfoChanged(new ParcelableVolumeInfo(this.session.volumeType, this.session.localStream,
                    volumeProvider.getVolumeControl(), volumeProvider.getMaxVolume(), volumeProvider.getCurrentVolume()));
        }
    }
}
