package com.altevia.mfshop.bean.kpl;

/**
 * The head of a home module. style: 1 banner, 2 category icons, 3 ad, 4 flash sale, 5 special,
 * 6-8 themes, 9 brands, 10 goods, 11 hidden, 12 guess-you-like. startTime and endTime are ms.
 */
public class IndexModuleKeys {

    private int id;
    private String name;
    private int style;
    private int sort;
    private long startTime;
    private long endTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStyle() {
        return style;
    }

    public int getSort() {
        return sort;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
