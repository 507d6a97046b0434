package com.garbeno.common.util;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;

// Turns a BMP held in a byte[] into an Image, optionally making one
// palette color transparent.

public class BitmapImageDecoder {
	public static final int BITMAPFILEHEADER_SIZE = 14;
	public static final int BITMAPINFOHEADER_SIZE = 40;

	/* BitMapFileHeader */
	private byte[] bfType; // {'B','M'}
	private int bfOffBits; // value at offset 2, checked against the length of the byte array

	/* BitMapInfoHeader */
	private int biSize; // the number of bytes required by this struct
	private int biWidth; // the width of the bitmap
	private int biHeight; // the height of the bitmap
	private int biPlanes; // the # of planes for the target device (always 1)
	private int biBitCount; // the # of bits per pixel (1, 4, 8 or 24)
	private int biCompression; // the type of compression used (0 = BI_RGB for
	// none)
	private int biSizeImage; // the size of the image in bytes (0 for BI_RGB)
	private int biXPelsPerMeter; // pixels per meter on the x axis
	private int biYPelsPerMeter; // pixels per meter on the y axis
	private int biClrUsed; // # of colors used by this bitmap (0 = 2^bithCount)
	private int biClrImportant; // # of color that are important to this bitmap (0
	// = all)

	private int[] bitmap;
	private Image img;
	private IndexColorModel icm;
	private int bits;
	private int size;
	private byte[] red;
	private byte[] green;
	private byte[] blue;
	private byte[] bmpbytes;
	private Color bgColor;
	private int[] palatte;
	private int numColors;

	private boolean debug = false;

	/**
	 * Decodes the whole bitmap right away; with this form trans is ignored and no palette entry is
	 * made transparent.
	 */
	public BitmapImageDecoder(byte[] bmp, Color trans) throws BitmapImageFormatException {
		this(bmp,trans,false);
	}
	public BitmapImageDecoder(byte[] bmp, Color trans, boolean transGiven)
		throws BitmapImageFormatException
	{
		bmpbytes = bmp;
		bgColor = trans;
		
		// without a given transparent color no palette entry is made transparent
		if (!transGiven) bgColor = null;


		// The header must be read before both checks, and both checks must pass before readBitmap,
		// because the pixel loops trust the sizes they approve.
		try {
			readHeader();

			// Any index past the end of the byte array during decoding is reported as a format
			// error, so short or truncated input never escapes as an
			// ArrayIndexOutOfBoundsException.
			if (!isValidBitmap()) throw new BitmapImageFormatException();
			if (!isSupportedBitmap()) throw new BitmapImageFormatException();
			readBitmap();
			img = generateTrnsprntBgImage();
		} catch (ArrayIndexOutOfBoundsException aiobe) {
			// Thrown somewhere on the bitmap. Likely bad index into the byte array
			throw new BitmapImageFormatException();
		}

	} // constructor()

	/* @return Image generate an Image with this bitmap
	 */
	private Image generateTrnsprntBgImage() {
		int trans;
		Image img = null;
		trans = -1;
		bits = biBitCount;
		size = numColors;
		red = new byte[numColors];
		green = new byte[numColors];
		blue = new byte[numColors];
		int[] rgb = new int[numColors];

		// Only the last palette entry equal to bgColor becomes the transparent index; -1 means
		// none.
		for (int i = 0; i < numColors; i++) {
			Color c = new Color(palatte[i]);
			red[i] = (byte)c.getRed();
			green[i] = (byte)c.getGreen();
			blue[i] = (byte)c.getBlue();
			rgb[i] = c.getRGB();
			if (c.equals(bgColor)) trans = i;
		}
		// Swaps each packed ARGB pixel for its palette index, which the IndexColorModel below
		// needs. The indices are small and non-negative, while opaque ARGB values are negative, so
		// a replaced pixel cannot match a later entry.
		for (int i=0; i < bitmap.length; i++) {
			for (int j=0; j < rgb.length; j++)
				if (bitmap[i] == rgb[j])
					bitmap[i] = j;
		}

		if (biBitCount == 24)
			return Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(biWidth,
					biHeight, bitmap, 0, biWidth));
		icm = new IndexColorModel(bits, size, red, green, blue,trans);

		img = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(biWidth,
				biHeight, icm, bitmap, 0, biWidth));
		return img;
	} // generateTrnsprntBgImage()

	public Image getImage() {
		return img;
	}

	/**
	 * Rebuilds the image unless newbg is the very same object as bgColor. bgColor itself is left
	 * unchanged, and if no entry matches, transIndex stays -1 and nothing is transparent.
	 */
	public Image getImage(Color newbg){
		int transIndex = -1;
		if (bgColor == null || bgColor != newbg){
			for (int i=0; i<numColors; i++){
				Color c = new Color(palatte[i]);			    
				if (c.equals(newbg)) transIndex = i;
				}
			icm = new IndexColorModel(bits, size, red, green, blue, transIndex);
			img = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(biWidth,
					biHeight, icm, bitmap, 0, biWidth));
		}
		return img;
	}

	public int getWidth() {
		return biWidth;
	}

	public int getHeight() {
		return biHeight;
	}

	public int getBitmapBitCount() {
		return biBitCount;
	}

	/*
	 * @return boolean true if the byte array has a proper header, and the size
	 * of the bitmap data is the same as the file data
	 */
	private boolean isValidBitmap() {
		if (bfType[0] == 'B' && bfType[1] == 'M') {
			if (bfOffBits == bmpbytes.length) {
				return true;
			}
		}
		return false;
	} // isValidBitmap()

	/*
	 * @return boolean true if the bitmap is supported by this program
	 */
	private boolean isSupportedBitmap() {
		if (biPlanes == 1) {
			if (biBitCount == 4 || biBitCount == 8 || biBitCount == 24) {
				if (biCompression == 0) {
					// readInt returns negative values for fields with the top bit set, so negative
					// sizes are rejected here.
					if (biWidth <= 0 || biHeight <= 0 || biSizeImage < 0) {
						return false;
					}
					// the pixel data has to fit into the byte array
					if ((long) biWidth * biHeight > (long) bmpbytes.length * 8 / biBitCount) {
						return false;
					}
					// Keeps pixel indices and the palette count within 2^bitCount entries, e.g. at
					// most 16 for 4-bit.
					if (biBitCount != 24
							&& (biClrUsed < 0 || biClrUsed > (1 << biBitCount))) {
						return false;
					}
					return true;
				}
			}
		}
		return false;
	} // isSupportedBitmap()

	/*
	 * Reads the first BITMAPFILEHEADER_SIZE + BITMAPINFOHEADER_SIZE bytes of
	 * the byte[] and stores the values in the appropriate variables
	 */
	private void readHeader() {
		int i = 0;
		/* Read the BITMAPFILEHEADER */
		bfType = new byte[2];
		bfType[0] = bmpbytes[i++];
		bfType[1] = bmpbytes[i++];
		bfOffBits = readInt(bmpbytes, i);
		// Skips the reserved bytes so the info header starts at offset 14.
		i = BITMAPFILEHEADER_SIZE;
		/* Read the BITMAPINFOHEADER */

		biSize = readInt(bmpbytes, i);
		i+=4;
		biWidth = readInt(bmpbytes, i);
		i+=4;
		biHeight = readInt(bmpbytes, i);
		i+=4;
		biPlanes = readShort(bmpbytes, i);
		i+=2;
		biBitCount = readShort(bmpbytes, i);
		i+=2;
		biCompression = readInt(bmpbytes, i);
		i+=4;
		biSizeImage = readInt(bmpbytes, i);
		i+=4;
		biXPelsPerMeter = readInt(bmpbytes, i);
		i+=4;
		biYPelsPerMeter = readInt(bmpbytes, i);
		i+=4;
		biClrUsed = readInt(bmpbytes, i);
		i+=4;
		biClrImportant = readInt(bmpbytes, i);
		i+=4;
	} // readHeader()

	/*
	 * Read the bitmap data, storing the index into the colormap (which is an
	 * array of ints specifying packed 32-bit RGB values) in an int array
	 */
	private void readBitmap() {
		// The palette follows the info header, whose length is biSize, four bytes per entry in
		// blue, green, red, reserved order.
		int i = BITMAPFILEHEADER_SIZE + biSize;
		int c = 0;

		// For paletted bitmaps, read the colors, putting the color data
		// into the palatte int array. If there is no compression, and
		// biSizeImage not set, set it to the size of the bitmap.
		palatte = null;
		if (biBitCount != 24) {
			numColors = biClrUsed;
			if (numColors == 0)
				numColors = 1 << biBitCount;
			palatte = new int[numColors];
			for (int j = 0; j < numColors; j++) {
				palatte[j] = 0xFF000000 // clear alpha to opaque
					| (bmpbytes[i + 2] & 0xFF) << 16 | (bmpbytes[i + 1] & 0xFF)
						<< 8 | (bmpbytes[i] & 0xFF);
				i = i + 4;
			}
		}
		if (biSizeImage == 0) {
			// Rows are padded to 4 bytes. Example: width 5 at 4 bits is 20 bits, rounded to 32
			// bits, so 4 bytes per row.
			biSizeImage = (((biWidth * biBitCount) + 31) & ~31) >> 3;
			biSizeImage *= biHeight;
		}
		// The pixel data starts at the offset stored at byte 10 of the file header.
		i = readInt(bmpbytes, 10);

		/* over run padding bytes */
		c = (biSizeImage / biHeight)
			- (biWidth * biBitCount / 8 + ((biWidth * biBitCount % 8 == 0) ? 0 : 1));

		bitmap = new int[biWidth * biHeight];

		// Read the data, support the following modes:
		// 4 bit (16 colors) uncompressed
		// 8 bit (256 colors) uncompressed
		// 24 bit (true color) uncompressed
		for (int y = 0; y < biHeight; y++) {
			switch (biBitCount) {
			case 4:
				for (int x = 0; x < biWidth; x = x + 2) {
					// BMP rows are stored bottom-up, so source row y fills destination row
					// biHeight - y - 1. The high nibble is the left pixel.
					bitmap[(biWidth * (biHeight - y - 1)) + x] = palatte[((bmpbytes[i] & 0xF0) >> 4)];
					// With an odd width, the low nibble of the last byte in a row is unused.
					if ((x + 1) < biWidth)
						bitmap[(biWidth * (biHeight - y - 1)) + x + 1] = palatte[(bmpbytes[i] & 0x0F)];
					i++;
				}
				break;
			case 8:
				for (int x = 0; x < biWidth; x++) {
					bitmap[(biWidth * (biHeight - y - 1)) + x] = palatte[(bmpbytes[i] & 0xFF)];
					i++;
				}
				break;
			case 24:
				for (int x = 0; x < biWidth; x++) {
					// Pixel bytes are stored blue, green, red.
					bitmap[(biWidth * (biHeight - y - 1)) + x] = 0xFF000000 // clear
																			// alpha
																			// to
																			// opaque
						| (bmpbytes[i + 2] & 0xFF) << 16
						| // clear out the rest of the top byte too
						(bmpbytes[i + 1] & 0xFF) << 8 | (bmpbytes[i] & 0xFF);
					i = i + 3;
				}
				break;
			} // select
			i = i + c;
		} // for
	} // readBitmap()

	/*
	 * Read a little endian unsigned (positive) int (packed into a Java int)
	 */
	private int readInt(byte[] a, int index) {
		// Little endian: bytes 01 00 00 00 give 1. Values of 2^31 and above come out negative.
		int n = ((a[index + 3] & 0xFF) << 24 | (a[index + 2] & 0xFF) << 16
			| (a[index + 1] & 0xFF) << 8 | (a[index] & 0xFF));
		return n;
	} // readInt()

	/*
	 * Read a little endian unsigned (positive) short (packed into a Java int)
	 */
	private int readShort(byte[] a, int index) {
		int n = ((a[index + 1] & 0xFF) << 8 | (a[index] & 0xFF));
		return n;
	} // readShort()
} // class BitmapImageDecoder
