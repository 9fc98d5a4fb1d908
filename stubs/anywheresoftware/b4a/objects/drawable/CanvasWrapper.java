/* Stand-in for the B4A runtime's Canvas: only its Bitmap wrapper, read from files and assets. */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** Decodes the image, sub-sampled by powers of two while it stays at least width x height. */
        public void InitializeSample(String dir, String file, int width, int height) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            decode(dir, file, o);
            int sample = 1;
            while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            setObject(decode(dir, file, o));
        }

        /** Decodes the image scaled to width x height, or to fit inside it when the ratio is kept. */
        public void InitializeResize(String dir, String file, int width, int height, boolean keepAspectRatio)
                throws IOException {
            Bitmap b = decode(dir, file, null);
            if (keepAspectRatio) {
                float r = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
                width = Math.max(1, Math.round(b.getWidth() * r));
                height = Math.max(1, Math.round(b.getHeight() * r));
            }
            setObject(Bitmap.createScaledBitmap(b, width, height, true));
        }

        private static Bitmap decode(String dir, String file, BitmapFactory.Options o) throws IOException {
            try (InputStream in = File.OpenInputStream(dir, file)) {
                return BitmapFactory.decodeStream(in, null, o);
            }
        }
    }
}
