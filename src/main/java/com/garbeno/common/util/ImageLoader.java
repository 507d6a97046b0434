package com.garbeno.common.util;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/** 
 * Provides method that retuns image from within JAR file
 */
public class ImageLoader
{
    private String m_fileName;
    /**
     * Fixed prefix inside the archive; getImage prepends it, so callers pass only the file name
     * below this folder.
     */
    private final String m_imagePath = "com/garbeno/ssa/ui/laf/icons/";
    
    /**
     * Shared instance built lazily by getJARImage on first use; later calls reuse it and keep its
     * archive path.
     */
    protected static ImageLoader m_imageLoader = null;
    
    /** 
     * Constructor that takes the name of the JAR, SL or ZIP file being loaded
     */
    public ImageLoader( String fileName )
    {
        //Assign name of file being loaded
        m_fileName=fileName;
    }  
    
    /** 
     * Returns an image from the root JAR
     * 
     * @param imageName partial path for slt (for example default_portal_button_bar_left.gif)
     */
    public static Image getJARImage(String imageName) 
    {
        // Check-then-create is not synchronized, so two threads arriving together may each build a
        // loader; either one serves the request.
        if (m_imageLoader == null )
        {
            m_imageLoader = new ImageLoader( com.garbeno.common.util.CSSSystem.getRootJarPath() );
        }
            
        //Get the image
        return m_imageLoader.getImage(imageName);
    }

    
    /** 
     * Returns an image from the specificed ZIP file
     * 
     * @param imageName 
     */
    public Image getImage(String imageName) 
    {
        byte [] inputb;
        // Null when the entry is missing or the archive can't be read; createImage is only reached
        // with bytes in hand.
        Image image;
        
        //complete path of image name
        imageName = m_imagePath + imageName;

        //get data in byte array format
        inputb = getData(imageName);
        // Stays null when getData found nothing, so callers must check for null before using the
        // image.
        image = null;
        //create an image from the byte data
        if (inputb != null) {
	        // createImage decodes lazily, so width and height may read as -1 until the toolkit has
	        // loaded the data.
	        image = java.awt.Toolkit.getDefaultToolkit().createImage(inputb);
	    }

        return image;
    }

        // to read all bytes in a file with error handling

    public byte[] getData(String imageName)
    {
        byte [] inputb;
        int fileSize;
        int offset;
        
        // Null is the "not found" result, kept when no entry name matches or any read fails.
        inputb = null;
        
        ZipFile zf = null;
        ZipInputStream zis = null;
        
        // The whole archive is streamed front to back, and every file entry is buffered even when
        // its name doesn't match.
        try {
            //open the specificed ZIP file
            zf = new ZipFile(m_fileName);
            // The archive is opened twice: ZipFile supplies sizes the stream may lack, and
            // ZipInputStream walks the entries in order. Both are closed in the finally block.
            FileInputStream fis = new FileInputStream(m_fileName);
            BufferedInputStream bs = 
                new BufferedInputStream(fis);
            zis = new ZipInputStream(bs);        
            ZipEntry ze = null;
            
            // Process each entry 
            
            while ((ze = zis.getNextEntry()) != null) {
                
                // Directory entries carry no data and are skipped before any buffer is sized.
                if (ze.isDirectory() == false) {
                
                    // The stream reports -1 when the local header has no size, as with entries
                    // written with a data descriptor.
                    fileSize = (int)ze.getSize();
                    
                    // On -1 the size comes from the central directory through ZipFile, so the
                    // buffer is allocated at the real length.
                    if (fileSize == -1)
                        fileSize = (int)zf.getEntry(ze.getName()).getSize();
                        
                    // Offset counts bytes filled so far; read may return fewer than asked, so it
                    // loops until the buffer is full.
                    offset = 0;
                    
                    // Declare buffer of correct size for this entry
                    byte [] entryData = new byte[fileSize];
        
                    // Read the entry data 
                    
                    while (fileSize - offset > 0) {
                    
                        int bytesRead = zis.read(entryData, offset, fileSize - offset);
                        
                        // The entry ended early; the buffer keeps its unfilled tail as zeros.
                        if (bytesRead == -1) {
                            break;
                    } else
                        offset += bytesRead;
                    }
    
                    //if the file in the jar is the one we want to read, keep its data
                    if (ze.getName().equals(imageName)) {
                        
                        // A later entry with the same name replaces an earlier match, so the last
                        // duplicate wins.
                        inputb = entryData;
                        
                    } // end if
                } //end if == isDir
            } // end while !=null
            
        } catch (NullPointerException npe) {
        
                // A NullPointerException arises when zf.getEntry finds no entry for the name; it
                // is reported as not found.
                inputb = null;
                
        } catch (FileNotFoundException f) {
        
            inputb = null;
            
        } catch (IOException e) {
        
            // Any read or format failure leaves the result null instead of raising an error.
            inputb = null;
            
        } finally {
            try {
                if (zis != null)
                    zis.close();
            } catch (IOException e) {
            }
            try {
                if (zf != null)
                    zf.close();
            } catch (IOException e) {
            }
        } // end of try/catch
        
        return inputb;
        
    } // end of getData()

    /** 
     * Test routine
     * 
     * @param args 
     */
    public static void main(String[] args) 
    {
        //check the command line parameters
        if (args.length < 2)
        {
            // Exits with status 0 on bad usage as well as on success.
            System.out.println("Usage is:\n" +
                               "  ImageLoader <jar file> <image file>\n" );
            System.exit(0);
        }
            
        //extract image from specified ZIP file
        String f = args[0];      
        String imageName = args[1];      
        ImageLoader ilo = new ImageLoader(f);
        Image image = ilo.getImage(imageName);
        Frame frame = new Frame(f + " / " + imageName);

        //if failed in creating object then exit 
        if (image==null)
            System.exit(0);
        else
        {
            //show image in a frame
            // ImageIcon waits until the image is loaded, so its width and height are known here.
            image = new ImageIcon(image).getImage();
            frame.setSize (image.getWidth(frame),image.getHeight(frame));
            frame.add (new JLabel(new ImageIcon(image)));
     
            //center the frame
            Dimension screenSize = 
                Toolkit.getDefaultToolkit().getScreenSize();
            
            // Example: a 1920x1080 screen and a 100x50 image put the corner at (910, 515).
            frame.setLocation(
                (screenSize.width - image.getWidth(frame)) / 2,
                (screenSize.height - image.getHeight(frame)) / 2);
            
            frame.setVisible( true );
        }
    }
}
