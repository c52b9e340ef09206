package com.pridedex.lili.entity;

/** The sign-in calendar: one entry a day, marked once signed. */
public class SignInEntity {
    public static class DataBean {
        public static class ListBean {
            private int week_number;
            private boolean isMark;
            private boolean markEnable;

            public int getWeek_number() {
                return week_number;
            }

            /** Whether the day is signed. */
            public boolean isMark() {
                return isMark;
            }

            /** Whether the day can be signed now. */
            public boolean isMarkEnable() {
                return markEnable;
            }
        }
    }
}
