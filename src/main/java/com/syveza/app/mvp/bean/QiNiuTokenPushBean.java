/*
 * A plain Java bean with a getter and setter for each field. The numbers are primitives, so any
 * number not set reads as 0; for example, duration stays 0 for a photo unless it is set.
 */
package com.syveza.app.mvp.bean;

/** A file asking for an upload slot: its md5, name, size and picture size (and duration of a video). */
public class QiNiuTokenPushBean {
  private String md5;
  private String name;
  /**
   * A long, so sizes past the int limit of about 2 GiB still fit.
   */
  private long size;
  private int width;
  private int height;
  private long duration;

  public String getMd5() {
    return md5;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public long getSize() {
    return size;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }
}
