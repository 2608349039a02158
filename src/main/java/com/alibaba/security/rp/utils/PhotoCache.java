/*
 * Records photos by string id together with their file path and MD5, so later calls can find a
 * cached photo's file and checksum. savePhoto stores a plain file through WindVane's cache and
 * uses the id it returns; saveDecryptedPhoto first decrypts liveness data and picks a random id.
 * Both return "0" and store nothing when the MD5 cannot be computed, and the lookups return null
 * for unknown ids. Every map access is locked on the map.
 */
package com.alibaba.security.rp.utils;

import android.content.Context;
import android.taobao.windvane.jsbridge.utils.WVUtils;

import com.alibaba.security.rp.log.RPLogging;

import java.io.File;
import java.util.HashMap;

/** 图片缓存 */
public class PhotoCache {

    /**
     * One record per id: the file the photo lives in and its MD5 as computed by MediaFileUtils.
     */
    class CacheEntry {
        String path;
        String md5;
    }

    static PhotoCache instance = null;

    private HashMap<String, CacheEntry> entries = new HashMap<String, CacheEntry>();
    private long counter = 0;

    private PhotoCache() {}

    /**
     * 获取图片缓存列表的实例
     */
    public static PhotoCache getInstance() {
        if (instance == null) {
            instance = new PhotoCache();
        }
        return instance;
    }
    /**
     * 保存图片，并获取该图片在缓存中的key
     */
    public String savePhoto(String path) {
        synchronized (entries) {
            long photoId = WVUtils.saveBitmapToCache(new File(path));
            // WindVane returns 0 on failure, and "0" also serves as the failure marker for callers
            // of both save methods.
            if (photoId == 0) {
                RPLogging.error("RPException", "RPPhotoCache", "windvane save cache fail.", null, null, null);
                return "0";
            }
            String photoIdString = String.valueOf(photoId);
            String md5 = MediaFileUtils.fileMd5(new File(path));
            if (md5 == null) {
                RPLogging.error("RPException", "RPPhotoCache", "md5 fail.", null, null, null);
                // The file stays in WindVane's cache under photoId, but the caller gets "0" and no
                // record is kept.
                photoIdString = "0";
            } else {
                CacheEntry entry = new CacheEntry();
                entry.md5 = md5;
                entry.path = path;
                // The id is stored only when the WindVane save returned a nonzero id, so no
                // entry is ever added under "0".
                entries.put(new Long(photoId).toString(), entry);
            }
            return photoIdString;
        }
    }
    /**
     * 保存解密的图片
     */
    public String saveDecryptedPhoto(String path, String key, Context context) {
        synchronized (entries) {
            String decrypted = LivenessDataUtils.decryptAndSaveLiveness(key, path, context);
            if (decrypted != null) {
                // Math.random()*9+1 lies in [1,10), so the cast gives an eight-digit id from
                // 10000000 to 99999999; for example 0.5 gives 5.5 and the id "55000000".
                double div = Math.random() * 9;
                div = div + 1;
                String photoId = String.valueOf((int) (div*10000000));
                String md5 = MediaFileUtils.fileMd5(new File(decrypted));
                if (md5 == null) {
                    RPLogging.error("RPException", "RPPhotoCache", "liveness md5 fail.", null, null, null);
                    photoId = "0";
                } else {
                    CacheEntry entry = new CacheEntry();
                    entry.md5 = md5;
                    entry.path = decrypted;
                    entries.put(photoId, entry);
                }
                return photoId;
            } else {
                RPLogging.error("RPException", "RPPhotoCache", "liveness decrypt fail.", null, null, null);
                // A decryption failure returns null rather than "0", so callers must handle both
                // results.
                return null;
            }
        }
    }
    /**
     * 获取缓存虚拟路径
     */
    public String getVirtualPath(String id) {
        // The id must parse as a long; a non-numeric id throws NumberFormatException.
        return WVUtils.getVirtualPath(Long.parseLong(id));
    }
    /**
     * 获取照片的路径
     */
    public String getPhotoPath(String photoId) {
        synchronized (entries) {
            if (entries.containsKey(photoId)) {
                return entries.get(photoId).path;
            }
            return null;
        }
    }
    /**
     * 获取照片的md5
     */
    public String getPhotoMd5(String photoId) {
        synchronized (entries) {
            if (entries.containsKey(photoId)) {
                return entries.get(photoId).md5;
            }
            return null;
        }
    }
    /**
     * 移除缓存记录
     */
    void removeEntry(String photoId) {
        synchronized (entries) {
            if (entries.containsKey(photoId)) {
                entries.remove(photoId);
            }
        }
    }
    /**
     * 清空PhotoCache
     */
    void clear() {
        synchronized (entries) {
            entries.clear();
        }
    }

}
