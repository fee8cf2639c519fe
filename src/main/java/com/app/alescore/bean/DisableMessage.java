/*
 * Plain data holder for one record made of an id, a dataId string, a page string, an integer type
 * and a creation time. It has no logic of its own, so callers fill it through the setters or the
 * five-argument constructor and read it back through the getters.
 */
package com.app.alescore.bean;

public class DisableMessage {

    /**
     * Intended values for the type field. Neither setType nor the constructor checks against them,
     * so any Integer, null included, is stored as given.
     */
    public static final int TYPE_FB_MATCH = 1;

    public static final int TYPE_BK_MATCH = 2;

    private Long _id;

    private String dataId;

    private String page;

    private Integer type;

    private Long createTime;

    public Long getCreateTime() {
        return this.createTime;
    }

    public String getDataId() {
        return this.dataId;
    }

    public String getPage() {
        return this.page;
    }

    public Integer getType() {
        return this.type;
    }

    public Long get_id() {
        return this._id;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public DisableMessage(Long _id, String dataId, String page, Integer type, Long createTime) {
        this._id = _id;
        this.dataId = dataId;
        this.page = page;
        this.type = type;
        this.createTime = createTime;
    }

    public DisableMessage() {
    }
}
