package com.pridedex.lili.adapter;

/** The options of coins for a number of days (DataTimeSpeciesAdapter). */
public class DataTimeBean {
    public static class DataBean {
        /** The coins. */
        private String title;
        /** The days. */
        private String time;
        /** 1 = the highlighted option. */
        private int ids;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public int getIds() {
            return ids;
        }
    }
}
