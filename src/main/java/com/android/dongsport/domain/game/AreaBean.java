/*
 * Holds six String values behind plain getters and setters, with no checks, defaults or derived
 * fields, so every field is null until its setter runs.
 */
package com.android.dongsport.domain.game;

import java.io.Serializable;

/**
 * It implements Serializable with no explicit serialVersionUID, so the JVM computes the id from
 * the class shape. Adding, removing or retyping a field changes that id, and data written under
 * the old shape can then no longer be read.
 */
public class AreaBean implements Serializable{
    private String treeId;
    private String treeName;
    private String oldTreeId;
    private String oldTreeName;
    private String letter;
    private String area;

    public String getTreeId() {
        return treeId;
    }

    public void setTreeId(String treeId) {
        this.treeId = treeId;
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public String getOldTreeId() {
        return oldTreeId;
    }

    public void setOldTreeId(String oldTreeId) {
        this.oldTreeId = oldTreeId;
    }

    public String getOldTreeName() {
        return oldTreeName;
    }

    public void setOldTreeName(String oldTreeName) {
        this.oldTreeName = oldTreeName;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
