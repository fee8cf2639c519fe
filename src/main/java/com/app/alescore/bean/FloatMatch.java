/*
 * Plain data holder linking a match id to a type, a sort index, a float time and a user id. It
 * offers accessors and an all-fields constructor and has no other behaviour.
 */
package com.app.alescore.bean;

public class FloatMatch {

    /**
     * These are numbered from 0, unlike the 1 and 2 type constants in DisableMessage, so a type
     * value means different things in the two classes and cannot be copied across.
     */
    public static final int TYPE_FOOTBALL = 0;

    public static final int TYPE_BASKETBALL = 1;

    private Long _id;

    private Long matchId;

    private Integer type; //0,football;1,basketball

    /**
     * Like every field here this is a boxed Long, so it stays null after the no-argument
     * constructor until it is set. The class itself never compares or orders records by it.
     */
    private Long sortIndex;

    private Long floatTime;

    private Long userId;

    public Long getFloatTime() {
        return this.floatTime;
    }

    public Long getMatchId() {
        return this.matchId;
    }

    public Long getSortIndex() {
        return this.sortIndex;
    }

    public Integer getType() {
        return this.type;
    }

    public Long getUserId() {
        return this.userId;
    }

    public Long get_id() {
        return this._id;
    }

    public void setFloatTime(Long floatTime) {
        this.floatTime = floatTime;
    }

    public void setMatchId(Long matchId) {
        this.matchId = matchId;
    }

    public void setSortIndex(Long sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }


    public FloatMatch(Long _id, Long matchId, Integer type, Long sortIndex,
            Long floatTime, Long userId) {
        this._id = _id;
        this.matchId = matchId;
        this.type = type;
        this.sortIndex = sortIndex;
        this.floatTime = floatTime;
        this.userId = userId;
    }

    public FloatMatch() {
    }
}
