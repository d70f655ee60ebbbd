package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Whether the site search is shown, and whether it holds a result.
 */
public class SearchStateEvent {
    private boolean searching;
    private Boolean flag;

    public SearchStateEvent(boolean searching, Boolean flag) {
        this.searching = searching;
        this.flag = flag;
    }

    /** Whether suggestions may be shown (the search is open). */
    public boolean isSuggestionsAllowed() {
        return searching;
    }

    /** Whether text has been typed; null when unknown. */
    public Boolean isTyped() {
        return flag;
    }
}
