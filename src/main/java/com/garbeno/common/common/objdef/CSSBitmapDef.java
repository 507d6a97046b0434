package com.garbeno.common.common.objdef;

import com.garbeno.common.util.BitmapImageDecoder;
import com.garbeno.common.util.BitmapImageFormatException;
import com.garbeno.om.sisnapi.ObjectDef;

import java.awt.Color;
import java.awt.Image;

/**
 *
 * Metadata about a bitmap used to display associated commands
 *
 */
public final class CSSBitmapDef
{

    /**
     * Fields are filled once by the constructor; only m_image changes afterwards, on the first
     * call to getImage.
     */
    public  String  m_BLOBname;
    public  boolean m_bTransparent;
    public  byte []  m_data;
	public  int     m_height;
	public  int     m_len;
    // Contains the image name (e.g., ButtonUp)
    public  String  m_name;
    public  Color   m_transparent;
	public  int     m_width;

    /**
     * Cached image, decoded on first use
     */
    protected Image m_image = null;

    public CSSBitmapDef(ObjectDef userProps)
    {
        m_BLOBname=     userProps.getStrProperty(           "m_BLOBname"  );
        m_bTransparent= userProps.getStrPropertyAsBool(     "m_bTransparent"  );
        m_data=         userProps.getBlobProperty(          "m_pData");
        m_height=       userProps.getStrPropertyAsInt(      "m_height"  );
        m_len=          userProps.getStrPropertyAsInt(      "m_len"  );
        m_name=         userProps.getStrProperty(           "m_name"  );
        int transparent=userProps.getStrPropertyAsInt(      "m_transparent"  );
        // The stored int keeps red in the low byte, green in the next and blue in the third, so
        // 0x0000FF00 gives Color(0, 255, 0); bits above 0xFFFFFF are dropped.
        m_transparent = new Color(transparent & 0xFF, (transparent & 0xFF00) >> 8, (transparent & 0xFF0000) >> 16);
        m_width=        userProps.getStrPropertyAsInt(      "m_width"  );
    }

    /**
     * Return the bitmap image
     */
    public Image getImage()
    {
		// A failed decode leaves m_image null, so every later call tries the decode again and
		// returns null again.
		if(m_image == null)
        {
            try
            {
                // Decode the BLOB data into a bitmap image
                m_image= (new BitmapImageDecoder(m_data, m_transparent, true)).getImage();
            }
            catch(BitmapImageFormatException e)
            {
                // Decoding failed; the image stays null
            }
        }

        // Callers must handle a null result when the data cannot be decoded.
        return(m_image);
    }
}
