package com.IxreVia.Common;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapFileSaver
{
	/**
	 * Writes a JPEG at quality 100, replacing any existing file. Returns false when the file can't
	 * be opened, the bitmap can't be compressed or an IOException is thrown.
	 */
	public static boolean saveBitmap(String filePath, Bitmap bitmap)
	{
		boolean flag = false;

		FileOutputStream fileoutputstream = null;
		
		File file = new File(filePath);
		
		try
		{
			fileoutputstream = new FileOutputStream(file);
			if (bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fileoutputstream))
			{
				fileoutputstream.flush();
				flag = true;
			}
		} catch (FileNotFoundException filenotfoundexception)
		{
			filenotfoundexception.printStackTrace();
		} catch (IOException ioexception)
		{
			ioexception.printStackTrace();
		} finally
		{
			try
			{
				if (fileoutputstream != null)
					fileoutputstream.close();
			} catch (IOException ioexception)
			{
				ioexception.printStackTrace();
			}
		}

		return flag;
	}
}
