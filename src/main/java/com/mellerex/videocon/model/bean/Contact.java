/*
 * Holds one contact or call entry: name, the raw number, and a copy of that number with dashes and
 * whitespace removed, plus timing, status and sort data. Equality and hashing use only name,
 * number and timeMillis, so the other fields have no effect on set or map lookups.
 */
package com.mellerex.videocon.model.bean;

public class Contact {
    public String name;
    public String number;
    public String simpleNumber;
    public long timeMillis;
    public int status;
    public int connect;
    public String sortKey; // 联系人的sortByKey值,按此值排序
    public long duration;
    public String color;

    public Contact() {
    }

    public Contact(String name, String number, long duration, String sortKey) {
        this.name = name;
        this.number = number;
        this.sortKey = sortKey;
        this.duration = duration;
        if (number != null) {
            // Removes every hyphen and whitespace character, so "555-12 34" becomes "5551234". A
            // null number leaves simpleNumber null.
            this.simpleNumber = number.replaceAll("\\-|\\s", "");
        }
    }
    public Contact(String name, String number, long duration) {
        this.name = name;
        this.number = number;
        this.duration = duration;
        if (number != null) {
            this.simpleNumber = number.replaceAll("\\-|\\s", "");
        }
    }

    public Contact(String name, String number, String sortKey) {
        this.name = name;
        this.number = number;
        this.sortKey = sortKey;
        if (number != null) {
            this.simpleNumber = number.replaceAll("\\-|\\s", "");
        }
    }

    public Contact(String name, String number) {
        this.name = name;
        this.number = number;
        if (number != null) {
            this.simpleNumber = number.replaceAll("\\-|\\s", "");
        }
    }

    // region * 重写方法

    @Override
    public int hashCode() {
        // Combines name, number and timeMillis; any null field counts as 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((number == null) ? 0 : number.hashCode());
        // XORs the high 32 bits of the time onto the low 32 bits before the int cast, so both
        // halves affect the hash.
        result = prime * result + (int) (timeMillis ^ (timeMillis >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so a SortModel never equals a plain Contact, even
        // when they have the same name, number and time.
        if (getClass() != obj.getClass()) {
            return false;
        }
        // A null name or number matches only another null. The fields simpleNumber, duration,
        // sortKey and the rest are ignored, which keeps equals consistent with hashCode.
        Contact other = (Contact) obj;
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (number == null) {
            if (other.number != null) {
                return false;
            }
        } else if (!number.equals(other.number)) {
            return false;
        }
        if (timeMillis != other.timeMillis) {
            return false;
        }
        return true;
    }
    // endregion
 }
