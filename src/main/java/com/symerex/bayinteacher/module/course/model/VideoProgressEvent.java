/*
 * Event carrying either a playback position or a finished flag; the unused field keeps its
 * default.
 */
package com.symerex.bayinteacher.module.course.model;

public class VideoProgressEvent {

    public long progress=0;
    public boolean finish=false;

    public VideoProgressEvent(long progress){
        this.progress=progress;
    }
    public VideoProgressEvent(boolean finish){
        this.finish=finish;
    }
}
