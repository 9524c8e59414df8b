package android.support.v4.media.session;

class e extends android.support.v4.media.s.a_2 {

    final MediaSessionCompat.d a;

    e(MediaSessionCompat.d session) {
        this.a = session;
    }

    public void a(android.support.v4.media.s volumeProvider) {
        if (this.a.B == volumeProvider) {
            ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo(this.a.z, this.a.A, volumeProvider.b(), volumeProvider.c(), volumeProvider.a());
            this.a.a(parcelableVolumeInfo);
        }
    }
}
