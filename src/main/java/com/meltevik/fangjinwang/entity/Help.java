/*
 * Groups two lists, hot help items and help categories, each null until its setter runs. The
 * second list field is declared below its accessors.
 */
package com.meltevik.fangjinwang.entity;

import java.util.List;

public class Help {
    private List<HotHelp> HotHelpList;

    public List<HotHelp> getHotHelpList() {
        return HotHelpList;
    }

    public void setHotHelpList(List<HotHelp> hotHelpList) {
        HotHelpList = hotHelpList;
    }

    public List<HelpType> getHelpTypeList() {
        return HelpTypeList;
    }

    public void setHelpTypeList(List<HelpType> helpTypeList) {
        HelpTypeList = helpTypeList;
    }

    private List<HelpType> HelpTypeList;


}
