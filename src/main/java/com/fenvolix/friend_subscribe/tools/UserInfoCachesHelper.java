/*
 * Two-level cache of raw user-info strings for each pair of logged-in user and friend: an
 * in-memory LruCache and one file per pair in a user_caches folder. saveToCaches writes to both
 * levels. getFromCaches checks memory first, then reads the file and puts what it finds back into
 * memory. clearCaches empties memory and deletes the files. Save and read do nothing when the
 * current user id or the friend id is blank after trimming, and getCacheFile creates an empty file
 * when none exists, so a read before any save finds an empty file.
 */
package com.fenvolix.friend_subscribe.tools;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.LruCache;

import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.fenvolix.app.util.H_Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 用户信息缓存帮助类
 */

public class UserInfoCachesHelper {
    /**
     * Holds at most 12 entries (user and friend id to raw JSON) for the whole process; the least recently
     * used entry is evicted first.
     */
    private static final LruCache<String, String> MEMORY_CACHE;
    /**
     * Android's LruCache counts each entry as size 1 unless sizeOf is overridden, so this is an
     * entry count.
     */
    private final static int MEMORY_CACHE_SIZE = 12;
    /**
     * For user 100 and friend 7 the file is "user_100_friend_7.json".
     */
    private final static String FILE_NAME_PATTERN = "user_%s_friend_%s.json";

    static {
        MEMORY_CACHE = new LruCache<>(MEMORY_CACHE_SIZE);
    }

    private static String memoryKey(String friendId){
        // The key includes the current user id, for example "100_7", so after an account switch no
        // entry from the other account is matched.
        return H_Util.getUserId() + "_" + friendId;
    }

    /**
     * 保存用户信息到缓存
     */
    public static void saveToCaches(Context context, String friendId, String userInfo){
        if(TextHelper.isEmptyAfterTrim(H_Util.getUserId()) || TextHelper.isEmptyAfterTrim(friendId)) return;
        // The memory cache and the file name are both keyed by the logged-in user and friend id.
        MEMORY_CACHE.put(memoryKey(friendId), userInfo);//保存到内存缓存

        // 保存到文件缓存
        File file = getCacheFile(context, friendId);
        // getCacheFile gives null when the folder or file can't be created; the memory entry
        // stored above is kept in that case.
        if(file == null){
            LogHelper.e("缓存文件不存在");
            return;
        }
        BufferedWriter bufferedWriter = null;
        try {
            // append is false, so each save replaces the previous content of the file.
            bufferedWriter = new BufferedWriter(new FileWriter(file, false));
            bufferedWriter.write(userInfo);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "", e);
            LogHelper.e("写入缓存出错");
        } finally {
            // The close in finally flushes the buffered text, and it also runs when the write
            // threw an exception.
            if(bufferedWriter != null){
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从缓存中读取用户信息
     */
    @Nullable
    public static String getFromCaches(Context context, String friendId){
        if(TextHelper.isEmptyAfterTrim(H_Util.getUserId()) || TextHelper.isEmptyAfterTrim(friendId)) return null;
        // 优先从内存缓存中读取
        String memoryCache = MEMORY_CACHE.get(memoryKey(friendId));
        // A blank memory value counts as a miss, the same as no entry.
        if(TextHelper.isEmptyAfterTrim(memoryCache)){
            // 内存缓存中无数据，则从文件缓存中读取
            File file = getCacheFile(context, friendId);
            if(file == null) return null;
            BufferedReader bufferedReader = null;
            String result;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                StringBuilder stringBuilder = new StringBuilder();
                String s;
                // readLine drops line breaks, so file content "a\nb" comes back as "ab".
                while ((s = bufferedReader.readLine()) != null){
                    stringBuilder.append(s);
                }
                result = stringBuilder.toString();
                // A file just created by getCacheFile is empty, so an empty result is not cached.
                if(TextHelper.isEmptyAfterTrim(result)) return null;
                MEMORY_CACHE.put(memoryKey(friendId), result);//保存到内存缓存供下次使用
                return result;
            } catch (IOException e) {
                e.printStackTrace();
                LogHelper.e("读取缓存出错");
            } finally {
                if(bufferedReader != null){
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached only when reading the file threw an IOException.
            return null;
        }else{
            return memoryCache;
        }
    }

    /**
     * 清除所有缓存
     */
    public static void clearCaches(Context context){
        // evictAll removes the memory entries of every user, not only the current one.
        MEMORY_CACHE.evictAll();
        File cacheDir = getCacheDir(context);
        if(cacheDir == null || !cacheDir.exists()) return;
        File[] files = cacheDir.listFiles();
        if(files.length == 0) return;
        for(File file : files){
            // Files of all users in the folder are deleted, while subfolders are left in place.
            if(file.isFile()){
                boolean delete = file.delete();
                if(!delete){
                    LogHelper.e(String.format("%s删除失败", file.getAbsolutePath()));
                }
            }
        }
    }

    /**
     * 获取缓存文件夹
     * @return 返回的目录肯定存在
     */
    @Nullable
    private static File getCacheDir(Context context){
        File dir;
        // The external cache is used when storage is mounted, and the internal cache is used when
        // it is not or when it returns null.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){//有SD卡
            dir = context.getExternalCacheDir();
        }else{
            dir = context.getCacheDir();
        }
        if(dir == null) dir = context.getCacheDir();
        assert dir != null;
        dir = new File(dir.getAbsolutePath() + File.separator + "user_caches");
        boolean mkSuccess;
        // mkSuccess is true if the folder already existed or was just created; otherwise the
        // caller gets null.
        if(!dir.exists()){
            mkSuccess = dir.mkdirs();
        }else{
            mkSuccess = dir.exists();
        }
        if(!mkSuccess){
            dir = null;
        }
        return dir;
    }

    /**
     * 获取用户信息缓存文件
     * @return 返回文件肯定会存在
     */
    @Nullable
    private static File getCacheFile(Context context, String friendId){
        File dir = getCacheDir(context);
        if(dir == null) return null;
        File file = new File(dir, String.format(FILE_NAME_PATTERN, H_Util.getUserId(), friendId));
        boolean result;
        // A missing file is created empty; if creation fails or throws an exception, null is
        // returned.
        if(!file.exists()){
            try {
                result = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
        }else{
            result = file.exists();
        }
        if(!result) file = null;
        return file;
    }

}
