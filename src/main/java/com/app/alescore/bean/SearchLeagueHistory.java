/*
 * Plain data holder for one search entry made of a type, a language, the content text and a search
 * time. It offers accessors and an all-fields constructor and has no other behaviour.
 */
package com.app.alescore.bean;

public class SearchLeagueHistory {

    /**
     * TYPE_EXPERT is 10, apart from the 0 and 1 used by the other two constants, so the three
     * values stay distinct. None of them is enforced by setType or by the constructor.
     */
    public static final int TYPE_EXPERT = 10;
    public static final int TYPE_FOOTBALL = 0;
    public static final int TYPE_BASKETBALL = 1;

    private Long _id;

    private Integer type;

    private String language;

    private String content;

    private Long searchTime;

    public String getContent() {
        return this.content;
    }

    public String getLanguage() {
        return this.language;
    }

    public Long getSearchTime() {
        return this.searchTime;
    }

    public Integer getType() {
        return this.type;
    }

    public Long get_id() {
        return this._id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSearchTime(Long searchTime) {
        this.searchTime = searchTime;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * The argument order is type, _id, language, content, searchTime. language and content are
     * both Strings, so swapping them still compiles and stores each value in the wrong field.
     */
    public SearchLeagueHistory(Integer type, Long _id, String language,
                               String content, Long searchTime) {
        this.type = type;
        this._id = _id;
        this.language = language;
        this.content = content;
        this.searchTime = searchTime;
    }

    public SearchLeagueHistory() {
    }
}
