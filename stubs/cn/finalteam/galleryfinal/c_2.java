/*
 * Stand-in for GalleryFinal (not served by any registry) under the short names of the build the app was made
 * with: a(code, cb) one photo from the gallery, a(code, max, cb) several, b(code, cb) the camera; hands on to
 * GalleryFinal.
 */
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class c_2 {

    /** The answer: a(code, photos) on success, a(code, message) on failure. */
    public interface a {

        void a(int requestCode, List<PhotoInfo> resultList);

        void a(int requestCode, String errorMsg);
    }

    public static void a(int requestCode, a callback) {
        GalleryFinal.a(requestCode, handOn(callback));
    }

    public static void a(int requestCode, int maxSize, a callback) {
        GalleryFinal.openGalleryMuti(requestCode, maxSize, handOn(callback));
    }

    public static void b(int requestCode, a callback) {
        GalleryFinal.b(requestCode, handOn(callback));
    }

    private static GalleryFinal.OnHanlderResultCallback handOn(final a callback) {
        return new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                callback.a(requestCode, resultList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                callback.a(requestCode, errorMsg);
            }
        };
    }
}
