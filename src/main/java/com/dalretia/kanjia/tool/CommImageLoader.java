/*
 * Shows remote images in ImageViews, using a disk cache in the app's cache directory, an in-memory
 * map keyed by URL, and one background thread. DisplayImage checks the disk cache first, then
 * memory. If neither has the image, it shows a placeholder and pushes a task onto a shared stack.
 * PhotosLoader pops tasks newest-first and fetches each through getBitmap, which reads the disk
 * file or downloads it. It then posts the result to the UI thread only if the view's tag still
 * equals the task's URL, so callers must set each view's tag to its URL string.
 */
package com.dalretia.kanjia.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.util.HttpClientUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class CommImageLoader {

	/**
	 * Set on every DisplayImage call; nothing in this class reads it.
	 */
	private Activity activity ;
    
    /**
     * Field initializers run before this body, so photoLoaderThread already exists here; its
     * lowered priority keeps decoding from competing with the UI thread.
     */
    public CommImageLoader(Context ctx,int imageSize){
        photoLoaderThread.setPriority(Thread.NORM_PRIORITY-1);
        this.ctx = ctx;
        this.size = imageSize;
        fileNameList = new ArrayList<String>();
        // Disk entries are named by String.valueOf(url.hashCode()), so two URLs with equal hash
        // codes share one file.
        cacheDir = ctx.getCacheDir();
        if(!cacheDir.exists()){
        	cacheDir.mkdirs();
        } else {
        	File[] files = cacheDir.listFiles();
        	for(File file : files){
        		// Zero-length files are left by failed downloads; deleting them here keeps
        		// fileNameList limited to files that may decode.
        		if (file.length() <= 0) {
					file.delete();
				} else {
					// fileNameList is filled only here, so files downloaded later in this
					// instance's life are not found by DisplayImage's disk check; the memory map
					// serves them instead.
					fileNameList.add(file.getName());
				}
        	}
        }
    }
    
    private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
    private int size = 800;
    final int stub_id = R.drawable.ic_default;
    Context ctx;
    /**缓存目录*/
    private File cacheDir;
    /**文件名列表*/
    private ArrayList<String> fileNameList;
   
    /**
     * 加载图片
     * @param url
     * @param imageView
     */
    public void DisplayImage(String url, Activity activity, ImageView imageView)
    {
        // The disk check runs before the memory check, so a URL in both is decoded again from disk
        // on every call.
        if(fileNameList.contains(String.valueOf(url.hashCode()))){
        	File file = new File(cacheDir+"/"+url.hashCode());
			Bitmap bitmap = decodeFile(file);
			if (bitmap != null && file.length() > 0) {
				imageView.setImageBitmap(bitmap);
				return;
			} else {
				// When the file no longer decodes, it is dropped from disk and the list, and this
				// call ends without showing an image or queuing a download.
				file.delete();
				fileNameList.remove(String.valueOf(url.hashCode()));
			}

        }else if(cache.containsKey(url)) {
            imageView.setImageBitmap(cache.get(url));
        } else {
            // Queuing happens before the placeholder is set; the placeholder stays until
            // BitmapDisplayer replaces it on the UI thread.
            queuePhoto(url, activity, imageView);
            imageView.setImageResource(stub_id);
            
        }  
        this.activity = activity;
    }
    
    private void queuePhoto(String url, Activity activity, ImageView imageView)
    {
        // Drops older pending tasks for the same view, so a reused list row loads only the URL it
        // was most recently given.
        photosQueue.cancelPhoto(imageView);
        
        PhotoToLoad p = new PhotoToLoad(url, imageView);
        synchronized(photosQueue.stack){
            photosQueue.stack.push(p);
            // Wakes the loader thread if it is blocked in wait() on this same stack.
            photosQueue.stack.notifyAll();
        }
        
        // The thread starts only from NEW; after stopThread ends it, queued tasks are no longer
        // processed.
        if(photoLoaderThread.getState() == Thread.State.NEW)   
            photoLoaderThread.start();
    }

    private Bitmap getBitmap(String url){
        String filename = String.valueOf(url.hashCode());
        File f = new File(cacheDir, filename);
        
        // A file that is missing or unreadable makes decodeFile return null, which falls through
        // to a fresh download over the same file name.
        Bitmap b = decodeFile(f);
        if(b!=null)
            return b;
        
        try {
			Bitmap bitmap = null;
			InputStream is = HttpClientUtil.httpGetConnect(url, ctx);
			OutputStream os = new FileOutputStream(f);
			byte[] b1 = new byte[1024];
			long totalSize = 0;
			int c;
			while (true) {
				c = is.read(b1);
				if (-1 == c) {
					break;
				}
				os.write(b1, 0, c);
				totalSize += c;
				
			}
			os.flush();
			os.close();
			is.close();
			// An empty download is deleted, so the decode below fails and the default drawable is
			// returned in its place.
			if (f.length() <= 0) {
				f.delete();
			}
			bitmap = decodeFile(f);
			if(null == bitmap){
				bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_default);
			}
            return bitmap;
        } catch (Exception ex){
           ex.printStackTrace();
           return null;
        }
    }
    
    private Bitmap decodeFile(File f){
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This first pass reads only the image's width and height into o, without allocating
            // pixels.
            o.inJustDecodeBounds = true;
            FileInputStream boundsIn = new FileInputStream(f);
            try {
                BitmapFactory.decodeStream(boundsIn,null,o);
            } finally {
                boundsIn.close();
            }
            
            int scale=1;
            int curSize = size;// 需要Resize的大小  
            int width_tmp = o.outWidth, height_tmp = o.outHeight;

            // Halves both sides while each half still reaches size, adding one to scale per step;
            // for size 800 and a 3200x2400 image, 1600x1200 passes, 800x600 fails on height, so
            // scale is 2.
            while (true) {
				if (width_tmp / 2 >= curSize && height_tmp / 2 >= curSize) {
					width_tmp /= 2;
					height_tmp /= 2;
					scale++;
				} else {
					break;
				}
			}

            
            //decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            
            o2.inSampleSize=scale;
            
            BitmapFactory.Options bitmapOpts =  new BitmapFactory.Options();
            bitmapOpts.inSampleSize=scale;
            FileInputStream in = new FileInputStream(f);
            try {
                // Decodes with o2, whose inSampleSize was set from the loop above.
                return BitmapFactory.decodeStream(in, null, o2);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    //task for the queue
    private class PhotoToLoad
    {
        public String url;
        public ImageView view;
        public PhotoToLoad(String u, ImageView i){
            url=u; 
            view=i;
        }
    }
    
    PhotosQueue photosQueue=new PhotosQueue();
    
    public void stopThread()
    {
        photoLoaderThread.interrupt();
    }

    class PhotosQueue
    {
        /**
         * Used as a LIFO queue and as the monitor for wait/notifyAll; pushes and pops lock it, but
         * cancelPhoto does not.
         */
        private Stack<PhotoToLoad> stack = new Stack<PhotoToLoad>();

        public void cancelPhoto(ImageView i)
        {
            for(int j = 0 ;j < stack.size();)
            {
                if(stack.get(j).view == i)
                    stack.remove(j);
                else
                    ++j;
            }
        }
    }
    
    PhotosLoader photoLoaderThread = new PhotosLoader();
    
    class PhotosLoader extends Thread {
        public void run() {
            try {
                while(true)
                {
                    // Waits only when the stack looks empty; the size is checked again after
                    // waking because a spurious wakeup or a cancel can leave it empty.
                    if(photosQueue.stack.size()==0)
                        synchronized(photosQueue.stack){
                            photosQueue.stack.wait();
                        }
                    if(photosQueue.stack.size()!=0) {
                        PhotoToLoad photoToLoad;
                        synchronized(photosQueue.stack){
                            // The pop is done under the lock with an isEmpty guard, since the
                            // stack may have been emptied after the unlocked size check.
                            photoToLoad = photosQueue.stack.isEmpty() ? null : photosQueue.stack.pop();
                        }
                        if(photoToLoad == null)
                            continue;
                        
                        Bitmap bmp = getBitmap(photoToLoad.url);
                        if(bmp != null)
                            cache.put(photoToLoad.url, bmp);
                        // getTag() is cast to String and compared with the task's URL, so an
                        // untagged view, or one tagged with a non-String, makes this line throw on
                        // the loader thread.
                        if(photoToLoad != null &&  ((String)photoToLoad.view.getTag()).equals(photoToLoad.url))
                        {
                            BitmapDisplayer bmpDisplayer = new BitmapDisplayer(bmp, photoToLoad.view);  
    						// The view's context is cast to Activity to reach runOnUiThread, since
    						// ImageView methods must be called on the UI thread.
    						Activity a=(Activity)photoToLoad.view.getContext();  
    						a.runOnUiThread(bmpDisplayer);  
                        }
                    }
                    // Checks and clears the interrupt flag after each task; an interrupt during
                    // wait() ends the loop through the catch instead.
                    if(Thread.interrupted())
                        break;
                }
            } catch (InterruptedException e) {}
        }
    }
    
    //Used to display bitmap in the UI thread
    class BitmapDisplayer implements Runnable
    {
        Bitmap bitmap;
        ImageView view;
        
        public BitmapDisplayer(Bitmap b, ImageView i){
            bitmap = b;
            view = i;
        }
        
        public void run()
        {  
            // A null bitmap means the download or decode failed, so the placeholder is shown.
            if(bitmap != null)
                view.setImageBitmap(bitmap);
            else{
                view.setImageResource(stub_id);
            }
        }
    }

    /**
     * 清除缓存文件
     */
    public void clearCache() {
        cache.clear();
        for(File f:cacheDir.listFiles()){
        	String name = f.getName() ;
        	// These two named files share the cache directory but are not images, so they are
        	// kept.
        	if(!name.equals("allcities.txt") && !name.equals("caches.txt")){
        		f.delete();
        		fileNameList.remove(name);
        	}
        }
    }
}
