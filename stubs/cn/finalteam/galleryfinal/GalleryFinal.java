/*
 * Stand-in for GalleryFinal (not served by any registry): the photo picker and camera without their screens.
 * The gallery is the image files (by name) of the folder given by the system property galleryfinal.dir
 * (default: ./photos); the camera "takes" a photo by copying the gallery's first image to a new file. The
 * answer comes on the main thread, as after the picker's screen.
 */
package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GalleryFinal {

    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    /** Picks one photo from the gallery. */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        openGalleryMuti(requestCode, 1, callback);
    }

    /** Picks up to maxSize photos from the gallery. */
    public static void openGalleryMuti(final int requestCode, int maxSize, final OnHanlderResultCallback callback) {
        List<File> images = images();
        if (maxSize < 1) {
            fail(requestCode, "最多还能选0张照片", callback);
        } else if (images.isEmpty()) {
            fail(requestCode, "没有照片", callback);
        } else {
            answer(requestCode, images.subList(0, Math.min(maxSize, images.size())), callback);
        }
    }

    /** Takes a photo with the camera. */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        List<File> images = images();
        if (images.isEmpty()) {
            fail(requestCode, "相机不可用", callback);
            return;
        }
        String name = images.get(0).getName();
        try {
            File photo = File.createTempFile("IMG_", name.substring(name.lastIndexOf('.')));
            Files.copy(images.get(0).toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
            answer(requestCode, Arrays.asList(photo), callback);
        } catch (IOException e) {
            fail(requestCode, "拍照失败", callback);
        }
    }

    private static List<File> images() {
        File[] files = new File(System.getProperty("galleryfinal.dir", "photos")).listFiles();
        List<File> images = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (file.isFile() && name.matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                    images.add(file);
                }
            }
        }
        return images;
    }

    private static void answer(final int requestCode, List<File> files, final OnHanlderResultCallback callback) {
        final List<PhotoInfo> photos = new ArrayList<>();
        for (File file : files) {
            PhotoInfo photo = new PhotoInfo();
            photo.setPhotoPath(file.getAbsolutePath());
            photos.add(photo);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onHanlderSuccess(requestCode, photos);
            }
        });
    }

    private static void fail(final int requestCode, final String message, final OnHanlderResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onHanlderFailure(requestCode, message);
            }
        });
    }
}
