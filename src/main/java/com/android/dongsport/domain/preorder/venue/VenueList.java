/*
 * Wraps a venue list reply: a total, a status, a message and the list of VenueData entries, all
 * text except the list. Three constructors cover full, empty and list-only creation. The list-only
 * one leaves total, status and msg null.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;
import java.util.ArrayList;

public class VenueList implements Serializable {
    private String total;//总数
    private String status; //状态值
    private String msg; //消息
    /**
     * The list is stored as given, not copied, by both the constructor and the setter. Later
     * changes to the caller's list therefore show up here.
     */
    private ArrayList<VenueData> resDatas; //场馆信息集合

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<VenueData> getResDatas() {
        return resDatas;
    }

    public void setResDatas(ArrayList<VenueData> resDatas) {
        this.resDatas = resDatas;
    }

    public VenueList(String total, String status, String msg, ArrayList<VenueData> resDatas) {
        super();
        this.total = total;
        this.status = status;
        this.msg = msg;
        this.resDatas = resDatas;
    }

    public VenueList() {
        super();
    }

    public VenueList(ArrayList<VenueData> resDatas) {
        super();
        this.resDatas = resDatas;
    }

    @Override
    public String toString() {
        // resDatas prints through ArrayList.toString, so each VenueData's own toString appears
        // inside brackets, and a null list prints as "null".
        return "VenueList [total=" + total + ", status=" + status + ", msg="
                + msg + ", resDatas=" + resDatas + "]";
    }


}
