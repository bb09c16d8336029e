/*
 * Keeps files in a telvalio folder on external storage. A static initializer creates the root,
 * icon and img folders when the class loads. The instance methods turn a name into a path in one
 * of those folders and hand it to the static byte readers and writers. Icon names get the .btp
 * suffix added, while image names are used as given, so the save, exists and get calls for one
 * file must be given the same name. The class can also write a Bitmap as JPEG, decode a per-user
 * icon and print a text file line by line.
 */
package com.cn.telvalio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class StorageUtility {
	/**
	 * Resolved once at class load. It ends with a slash so that names can be appended directly.
	 */
	public static final String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/telvalio/";
	public static final String iconPath = storagePath + "icon/";
	public static final String imgPath = storagePath + "img/";
	public static final String icon_suffix = ".btp";
	static {
		createDir(storagePath);
		createDir(iconPath);
		createDir(imgPath);
	}

	public static void createDir(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	public String getStorageDirPath() {
		return storagePath;
	}

	/**
	 * A null array writes nothing. An existing file is overwritten from the start, because
	 * FileOutputStream opens without append.
	 */
	public static void byteToFile(String filePath, byte[] b) {
		if (b != null) {
			try {
				File file = new File(filePath);
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream fout = new FileOutputStream(file.getAbsolutePath());
				fout.write(b);
				fout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies the file through a 1 KB buffer into a growing byte array. Returns null if the file is
	 * missing or a read fails, and an empty array for an empty file.
	 */
	public static byte[] fileToByte(String filePath) {
		byte[] data = null;
		try {
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(filePath));
			ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
			byte[] temp = new byte[1024];
			int size = 0;
			while ((size = in.read(temp)) != -1) {
				out.write(temp, 0, size);
			}
			data = out.toByteArray();
			out.close();
			in.close();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return data;
	}

	/**
	 * Example: saveAccIcon("42", data) writes to iconPath + "42.btp".
	 */
	public void saveAccIcon(String iconUrl, byte[] data) {
		byteToFile(iconPath + iconUrl+ icon_suffix, data);
	}

	public boolean isAccIconExistsString(String iconUrl) {
		File f = new File(iconPath + iconUrl + icon_suffix);
		return f.exists();
	}

	public byte[] getAccIcon(String iconUrl) {
		return fileToByte(iconPath + iconUrl + icon_suffix);
	}
	
	
	public void saveImg(String imgUrl, byte[] data) {
		byteToFile(imgPath + imgUrl, data);
	}

	public boolean isImageExistsString(String imgUrl) {
		File f = new File(imgPath + imgUrl);
		return f.exists();
	}

	public byte[] getImageData(String imgUrl) {
		return fileToByte(imgPath + imgUrl);
	}
	
	 /**
	  * Writes the bitmap as JPEG at quality 100 and returns the path it was given, whatever the
	  * outcome of the write.
	  */
	 public static String saveJPGE_After(Bitmap bitmap, String path){
         File file = new File(path);
         try {
             FileOutputStream out = new FileOutputStream(file);
             if(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                 out.flush();
                 out.close();
             }
         } catch (FileNotFoundException e) {
             e.printStackTrace();
         } catch (IOException e){
             e.printStackTrace();
         }

         return path;

     }
	/**
	 * 获取用户头像
	 */
	public static Bitmap loadUserIcon(int userID) {
		Bitmap photo = null;
		try {
			// Reads iconPath + "userICON" + id + ".jpg", e.g. userICON7.jpg for user 7, which is a
			// separate name scheme from the .btp icons. decodeFile returns null when the file
			// cannot be decoded.
			photo = BitmapFactory.decodeFile(iconPath + "userICON" + String.valueOf(userID)+".jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return photo;
	}
	/**
	 * 以行为单位读取文件并打印
	 * 
	 * @param fileName
	 *            文件名
	 */
	public static void readFileByLines(String fileName) {
	    File file = new File(fileName);
	    BufferedReader reader = null;
	    try {
	        System.out.println("以行为单位读取文件内容，一次读一行");
	        reader = new BufferedReader(new FileReader(file));
	        String tempString = null;
	        int line = 1;
	        // 一次读入一行，直到读入null为文件结束
	        while ((tempString = reader.readLine()) != null) {
	            // 显示行号
	            System.out.println("line " + line + ": " + tempString);
	            line++;
	        }
	        reader.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        // The finally block closes the reader again, so it is also closed when readLine throws
	        // before the close inside the try.
	        if (reader != null) {
	            try {
	                reader.close();
	            } catch (IOException e1) {
	            }
	        }
	    }
	}
	
	
	
}
