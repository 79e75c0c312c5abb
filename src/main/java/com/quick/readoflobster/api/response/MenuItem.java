/*
 * Describes one menu entry: label, icon, target href, type, tips text, a number and a flag for
 * adding a gap. It neither extends BaseResult nor implements Serializable.
 */
package com.quick.readoflobster.api.response;

/**
 * An entry of the "my" screen's menu.
 */
public class MenuItem {
    private String name;
    private String icon;
    /**
     * href and type are plain Strings; nothing here ties the form of href to the value of type.
     */
    private String href;
    private String type;
    private String tips;
    /**
     * num defaults to 0 and add_gap to false when unset.
     */
    private int num;
    private boolean add_gap;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isAdd_gap() {
        return add_gap;
    }

    public void setAdd_gap(boolean add_gap) {
        this.add_gap = add_gap;
    }
}
