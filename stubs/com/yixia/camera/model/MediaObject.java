/* Stand-in for the VCamera (Miaopai/yixia) native recording SDK (com.yixia): a camera recorder that keeps the recorded parts and their times; called members only. */
package com.yixia.camera.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** One recording: its folder and key, and the parts recorded so far (each with its start and end time). */
public class MediaObject implements Serializable {
    public static class MediaPart implements Serializable {
        public int index;
        public String mediaPath;
        public long startTime;
        public long endTime;
        public boolean recording;
        public boolean remove;

        public int getDuration() {
            return (int) ((recording ? System.currentTimeMillis() : endTime) - startTime);
        }

        public void delete() {
            new File(mediaPath).delete();
        }
    }

    private final String key;
    private final String outputDirectory;
    private final LinkedList<MediaPart> parts = new LinkedList<>();

    public MediaObject(String key, String outputDirectory) {
        this.key = key;
        this.outputDirectory = outputDirectory;
    }

    public String getOutputDirectory() {
        return outputDirectory;
    }

    /** The object file of the recording; its video is the same path with "obj" made "mp4". */
    public String getObjectFilePath() {
        return outputDirectory + File.separator + key + ".obj";
    }

    public int getDuration() {
        int duration = 0;
        for (MediaPart part : parts) {
            duration += part.getDuration();
        }
        return duration;
    }

    public MediaPart buildMediaPart() {
        MediaPart part = new MediaPart();
        part.index = parts.isEmpty() ? 0 : parts.getLast().index + 1;
        part.mediaPath = outputDirectory + File.separator + part.index + ".v";
        part.startTime = System.currentTimeMillis();
        part.recording = true;
        parts.add(part);
        return part;
    }

    public List<MediaPart> getMedaParts() {
        return new ArrayList<>(parts);
    }

    public MediaPart getCurrentPart() {
        return parts.isEmpty() ? null : parts.getLast();
    }

    public void removePart(MediaPart part, boolean deleteFile) {
        parts.remove(part);
        if (deleteFile) {
            part.delete();
        }
    }

    public void delete() {
        for (MediaPart part : parts) {
            part.delete();
        }
        parts.clear();
        new File(getObjectFilePath()).delete();
    }
}
