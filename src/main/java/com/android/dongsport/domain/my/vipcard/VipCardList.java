/*
 * Holds one VIP card record as plain fields with getters and setters, plus a visibility flag and a
 * text dump from toString. Nothing is validated or computed.
 */
package com.android.dongsport.domain.my.vipcard;

import java.io.Serializable;

public class VipCardList implements Serializable{

  /**
   * The int fields id, cUid, cVid and cStatus read 0 until set. The String fields read null.
   */
  private int id;
  private int cUid;
  private String cNumber;
  private String cPassword;
  private int cVid;
  private String cMobile;
  private String cVname;
  private int cStatus;
  private String cCreatetime;
  /**
   * toString leaves this flag out. Its getter isVisible and setter setIsVisible don't share a
   * JavaBeans property name, so tools that pair accessors by that naming see a getter for visible
   * and a setter for isVisible.
   */
  private boolean isVisible;

  public boolean isVisible() {
    return isVisible;
  }

  public void setIsVisible(boolean isVisible) {
    this.isVisible = isVisible;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getCUid() {
    return cUid;
  }

  public void setCUid(int cUid) {
    this.cUid = cUid;
  }

  public String getCNumber() {
    return cNumber;
  }

  public void setCNumber(String cNumber) {
    this.cNumber = cNumber;
  }

  public String getCPassword() {
    return cPassword;
  }

  public void setCPassword(String cPassword) {
    this.cPassword = cPassword;
  }

  public int getCVid() {
    return cVid;
  }

  public void setCVid(int cVid) {
    this.cVid = cVid;
  }

  public String getCMobile() {
    return cMobile;
  }

  public void setCMobile(String cMobile) {
    this.cMobile = cMobile;
  }

  public String getCVname() {
    return cVname;
  }

  public void setCVname(String cVname) {
    this.cVname = cVname;
  }

  public int getCStatus() {
    return cStatus;
  }

  public void setCStatus(int cStatus) {
    this.cStatus = cStatus;
  }

  public String getCCreatetime() {
    return cCreatetime;
  }

  public void setCCreatetime(String cCreatetime) {
    this.cCreatetime = cCreatetime;
  }

  /**
   * The output includes cPassword and cMobile as stored. It prints cNumber without quotes, unlike
   * the other strings, and lists cMobile before cVid. A null String prints as the text null.
   */
  @Override public String toString() {
    return "VipCardList{"
        + "id="
        + id
        + ", cUid="
        + cUid
        + ", cNumber="
        + cNumber
        + ", cPassword='"
        + cPassword
        + '\''
        + ", cMobile='"
        + cMobile
        + '\''
        + ", cVid="
        + cVid
        + ", cVname='"
        + cVname
        + '\''
        + ", cStatus="
        + cStatus
        + ", cCreatetime='"
        + cCreatetime
        + '\''
        + '}';
  }
}
