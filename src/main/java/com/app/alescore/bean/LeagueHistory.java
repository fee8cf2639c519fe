/*
 * Plain data holder for one league entry: type, language, league id, name, logo, a view time and a
 * count. Every field is read and written through its own accessor. The seven-argument constructor
 * fills every field except count, which keeps its primitive default.
 */
package com.app.alescore.bean;

public class LeagueHistory {

    public static final int TYPE_FOOTBALL = 0;
    public static final int TYPE_BASKETBALL = 1;

    private Long _id;

    private Integer type;

    private String language;

    private Long leagueId;

    private String leagueName;

    private String leagueLogo;

    private Long viewTime;

    /**
     * This is a primitive int, so unlike the boxed fields it is never null. It starts at 0 under
     * both constructors and changes only through setCount.
     */
    private int count;

    public int getCount() {
        return this.count;
    }

    public String getLanguage() {
        return this.language;
    }

    public Long getLeagueId() {
        return this.leagueId;
    }

    public String getLeagueLogo() {
        return this.leagueLogo;
    }

    public String getLeagueName() {
        return this.leagueName;
    }

    public Integer getType() {
        return this.type;
    }

    public Long getViewTime() {
        return this.viewTime;
    }

    public Long get_id() {
        return this._id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setViewTime(Long viewTime) {
        this.viewTime = viewTime;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * The arguments put type before _id, which differs from the field declaration order. Those two
     * have different types, so swapping them will not compile. leagueName and leagueLogo, however,
     * are adjacent Strings and would be stored in each other's fields, without any error, if
     * passed out of order.
     */
    public LeagueHistory(Integer type, Long _id, String language,
                         Long leagueId, String leagueName, String leagueLogo,
                         Long viewTime) {
        this.type = type;
        this._id = _id;
        this.language = language;
        this.leagueId = leagueId;
        this.leagueName = leagueName;
        this.leagueLogo = leagueLogo;
        this.viewTime = viewTime;
    }

    public LeagueHistory() {
    }
}
