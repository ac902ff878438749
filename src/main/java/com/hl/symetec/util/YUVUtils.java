/*
 * Converts raw video frame buffers into Android bitmaps and RGB byte arrays. YUV input is first
 * rearranged into an interleaved chroma layout. It is then either decoded by a RenderScript
 * YUV-to-RGB intrinsic in nv21ToBitmap or round-tripped through JPEG in yuvToBitmap. The RGB
 * helpers go the other way, packing three-byte pixels into opaque ARGB ints or dropping the fourth
 * byte of each bitmap pixel.
 */
package com.hl.symetec.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 *@Descript:视频帧转换成图片，帧数据保存为图像需要操作
 */
public class YUVUtils {

    public RenderScript rs;
    public ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;
    public Type.Builder yuvType, rgbaType;
    public Allocation in, out;

    /**
     * Copies the width*height luma bytes, then swaps each adjacent pair in the interleaved chroma
     * area that follows. For a 4x2 frame, total is 8, and chroma bytes 8..11 read as [a b c d]
     * come out as [b a d c]. Input must hold at least total*3/2 bytes; a null input returns null.
     */
    public static byte[] NV21ToNV12(byte[] NV12, int width, int height) // NV12
    // to
    // NV21
    {
        int total = width * height;
        byte[] NV21 = new byte[total * 3 / 2];
        if (NV12 == null) {
            return null;
        } else {
            System.arraycopy(NV12, 0, NV21, 0, total);
            for (int i = 0; i < total; i++) {
                NV21[i] = NV12[i];
            }
            for (int i = 0; i < total / 2; i += 2) {
                NV21[total + i + 1] = NV12[i + total];
            }
            for (int i = 0; i < total / 2; i += 2) {
                NV21[total + i] = NV12[i + total + 1];
            }
        }
        return NV21;
    }

    /**
     * Expects a luma plane followed by two quarter-size planes. Bytes from the second plane,
     * starting at vEnd, fill the even chroma slots, and bytes from the first fill the odd ones.
     * For a 4x4 frame, start is 16 and vEnd is 20, so output[16] = input[20] and output[17] =
     * input[16].
     */
    public static byte[] YV12toNV21(byte[] yv12bytes, int width, int height) {
        byte[] nv21bytes = new byte[width * height * 3 / 2];
        int start = width * height;
        int vEnd = start + width * height / 4;
        System.arraycopy(yv12bytes, 0, nv21bytes, 0, start);
        for (int i = 0; i < width * height / 4; i++) {
            nv21bytes[start + i * 2] = yv12bytes[vEnd + i];
            nv21bytes[start + i * 2 + 1] = yv12bytes[start + i];
        }
        return nv21bytes;
    }

    /*******************************
     * byte[] NV21 / YV12 to Bitmap
     **************************************/

    public static Bitmap MergeNv21ToBitmap(Context context, byte[] data, int width, int height) {
        // The chroma pairs are swapped before the buffer reaches the RenderScript conversion.
        byte[] nv12 = NV21ToNV12(data,width,height);
        return nv21ToBitmap(context, nv12, width, height);


    }

    public static Bitmap MergeYv12ToBitmap(Context context, byte[] data, int width, int height) {
        byte[] nv21 = YV12toNV21(data,width,height);
        return nv21ToBitmap(context, nv21, width, height);


    }

    /**
     * Bitmap to byte[] RGB
     */

    public static byte[] bitmapToRgb(Bitmap bitmap) {
        // Assumes four bytes per pixel: the first three of each group are kept and the fourth
        // dropped, so a 2x1 bitmap gives 8 bytes in and 6 out.
        ByteBuffer b = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(b);
        byte[] rgba = b.array();
        byte[] pixels = new byte[(rgba.length / 4) * 3];
        int count = rgba.length / 4;
        for (int i = 0; i < count; i++) {
            pixels[i * 3] = rgba[i * 4 + 0];
            pixels[i * 3 + 1] = rgba[i * 4 + 1];
            pixels[i * 3 + 2] = rgba[i * 4 + 2];
        }
        return pixels;
    }

    /**
     * Packs every three bytes into an opaque ARGB int, with the first byte as the highest colour
     * channel. Empty input returns null. When the length is not a multiple of three, one extra
     * element is added as opaque black and the leftover bytes are not read; 7 bytes give two
     * packed colours plus 0xFF000000.
     */
    public static int[] convertByteToColor(byte[] data) {
        int size = data.length;
        if (size == 0) {
            return null;
        }
        boolean arg = false;
        if (size % 3 != 0) {
            arg = true;
        }
        int len = size / 3;
        if (arg) {
            len = len + 1;
        }
        int[] color = new int[len];
        int j = 0;

        if (arg) {
            for (int i = 0; i < color.length - 1; i++) {
                color[i] = convertByteToInt(data[j]) << 16;
                color[i] = color[i] | convertByteToInt(data[j + 1]) << 8;
                color[i] = color[i] | convertByteToInt(data[j + 2]);
                color[i] = color[i] | 0xFF000000;
                j = j + 3;
            }
            // 处理余数
            color[color.length - 1] = 0xFF000000;
        } else {
            for (int i = 0; i < color.length; i++) {
                color[i] = convertByteToInt(data[j]) << 16;

                color[i] = color[i] | convertByteToInt(data[j + 1]) << 8;

                color[i] = color[i] | convertByteToInt(data[j + 2]) << 0;
                color[i] = color[i] | 0xFF000000;
                j = j + 3;
            }
        }
        return color;
    }
    /**
     * Yields the unsigned value 0..255 of the byte; for -1 both nibbles are 15, giving 255.
     */
    public static int convertByteToInt(byte data) {

        int heightBit = (data >> 4) & 0x0F;
        int lowBit = 0x0F & data;
        return heightBit * 16 + lowBit;
    }

    /**
     * A RenderScript context is created and destroyed on every call, and all allocations are
     * released before returning. The input allocation is sized from the array length, the output
     * from width and height.
     */
    public static Bitmap nv21ToBitmap(Context context, byte[] nv21, int width, int height){
        Bitmap bitmap = null;
        RenderScript rs;
        ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;
        Type.Builder yuvType, rgbaType;
        Allocation in, out;

        rs = RenderScript.create(context);

        yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));

        yuvType = new Type.Builder(rs, Element.U8(rs)).setX(nv21.length);
        in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);

        rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
        out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);

        in.copyFrom(nv21);

        yuvToRgbIntrinsic.setInput(in);
        yuvToRgbIntrinsic.forEach(out);

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.copyTo(bitmap);

        in.destroy();
        out.destroy();
        yuvToRgbIntrinsic.destroy();
        rs.destroy();

        return bitmap;
    }

    public static Bitmap rgb2Bitmap(byte[] orignalData, int width, int height) {
        int[] color = convertByteToColor(orignalData);
        if (color == null) {
            return null;
        }
        // Uses width as the row stride, so the colour array must hold at least width*height
        // entries.
        return Bitmap.createBitmap(color, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
    public static Bitmap yuvToBitmap(byte[] yuv420sp, int width, int height) {
        Bitmap bmp = null;
        try {
            // Compresses the frame to JPEG at quality 100 and decodes the bytes back. The result
            // is null if decoding fails or an IOException is caught.
            YuvImage image = new YuvImage(yuv420sp, ImageFormat.NV21, width,
                    height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bmp;
    }
    /**
     * @param yuv420sp yuv
     * @param width widh
     * @param height height
     * @return RGB byte[]
     */
    public static byte[] yuvToRgb(byte[] yuv420sp, int width, int height){
        // A null bitmap from yuvToBitmap becomes a null return.
        Bitmap bitmap = yuvToBitmap(yuv420sp, width, height);
        if (bitmap != null) {
            return bitmapToRgb(bitmap);
        }
        return null;
    }
}
