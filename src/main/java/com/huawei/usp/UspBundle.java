/*
 * Stores typed parameters in a hash map keyed by value type, tag and index, so one tag and index
 * can hold a value of each of the five types at once. Each add puts under its type and replaces
 * the earlier value for that key, and the shorter overloads use index 0. Getters build the same
 * typed key, containsTag matches any type, and loopGetter hands every entry to a GetRunner by
 * type.
 */
package com.huawei.usp;

import java.util.HashMap;
import java.util.Map;

public class UspBundle
{
    /**
     * Values are Integer, String, byte[], Long or UspBundle, always matching the key's type code,
     * which the casts in the getters and loopGetter rely on.
     */
    private HashMap<UspParaKey, Object> mParaHash = new HashMap<UspParaKey, Object>();

    /**
     * Type codes kept in each key; they separate equal tag/index pairs and pick the GetRunner
     * method in loopGetter.
     */
    private static final int JVAL_TYPE_UINT = 1;
    private static final int JVAL_TYPE_STR = 2;
    private static final int JVAL_TYPE_BSTR = 3;
    private static final int JVAL_TYPE_HANDLE = 4;
    private static final int JVAL_TYPE_BUNDLE = 5;

    // add value
    public int addUint(int tag, int idx, int value)
    {
        UspParaKey key = new UspParaKey(JVAL_TYPE_UINT, tag, idx);
        // Always returns 0; addUint(7, 1) then addUint(7, 2) leaves 2, while addString(7, "a")
        // adds a separate entry.
        mParaHash.put(key, new Integer(value));
        return 0;
    }

    public int addUint(int tag, int value)
    {
        return addUint(tag, 0, value);
    }

    public int addString(int tag, int idx, String value)
    {
        UspParaKey key = new UspParaKey(JVAL_TYPE_STR, tag, idx);
        // A null value is still stored as an entry, so getString returns null yet containsTag
        // reports the tag.
        mParaHash.put(key, value);
        return 0;
    }

    public int addString(int tag, String value)
    {
        return addString(tag, 0, value);
    }

    public int addByteArray(int tag, int idx, byte[] value)
    {
        UspParaKey key = new UspParaKey(JVAL_TYPE_BSTR, tag, idx);
        mParaHash.put(key, value);
        return 0;
    }

    public int addByteArray(int tag, byte[] value)
    {
        return addByteArray(tag, 0, value);
    }

    public int addHandle(int tag, int idx, long handle)
    {
        UspParaKey key = new UspParaKey(JVAL_TYPE_HANDLE, tag, idx);
        mParaHash.put(key, new Long(handle));
        return 0;
    }

    public int addHandle(int tag, long handle)
    {
        return addHandle(tag, 0, handle);
    }
    
    public int addBundle(int tag, int idx, UspBundle bundle)
    {
        UspParaKey key = new UspParaKey(JVAL_TYPE_BUNDLE, tag, idx);
        mParaHash.put(key, bundle);
        return 0;
    }

    public int addBundle(int tag, UspBundle bundle)
    {
        return addBundle(tag, 0, bundle);
    }
    
    // get value
    public int getUint(int tag, int idx, int deftVal)
    {
        UspParaKey key = new UspParaKey(JVAL_TYPE_UINT, tag, idx);
        Integer value = (Integer) mParaHash.get(key);
        // Returns deftVal only when no UINT entry exists for this tag and index; a stored value
        // equal to deftVal looks the same.
        return value != null ? value.intValue() : deftVal;
    }

    public int getUint(int tag, int deftVal)
    {
        return getUint(tag, 0, deftVal);
    }

    public String getString(int tag, int idx)
    {
        UspParaKey key = new UspParaKey(JVAL_TYPE_STR, tag, idx);
        return (String) mParaHash.get(key);
    }

    public String getString(int tag)
    {
        return getString(tag, 0);
    }

    public byte[] getByteArray(int tag, int idx)
    {
        UspParaKey key = new UspParaKey(JVAL_TYPE_BSTR, tag, idx);
        return (byte[]) mParaHash.get(key);
    }

    public byte[] getByteArray(int tag)
    {
        return getByteArray(tag, 0);
    }

    public long getHandle(int tag, int idx)
    {
        UspParaKey key = new UspParaKey(JVAL_TYPE_HANDLE, tag, idx);
        Long handle = (Long) mParaHash.get(key);
        // A missing handle reads as 0, so a stored handle of 0 cannot be told apart from an absent
        // one.
        return handle == null ? 0 : handle.longValue();
    }

    public long getHandle(int tag)
    {
        return getHandle(tag, 0);
    }

    public UspBundle getBundle(int tag, int idx)
    {
        UspParaKey key = new UspParaKey(JVAL_TYPE_BUNDLE, tag, idx);
        return (UspBundle) mParaHash.get(key);
    }

    public UspBundle getBundle(int tag)
    {
        return getBundle(tag, 0);
    }
    
    // find
    public boolean containsTag(int tag)
    {
        boolean result = false;
        // Scans every entry, ignoring type and index, so a tag present only as a string or only at
        // index 5 still counts.
        for (Map.Entry<UspParaKey, Object> entry : mParaHash.entrySet())
        {
            if (tag == entry.getKey().getTag())
            {
                result = true;
                break;
            }
        }
        return result;
    }
    
    // iterator
    public static interface GetRunner
    {
        /**
         * Callbacks for loopGetter, one per value type; usrParam is passed through untouched and
         * their return values are ignored.
         */
        public int doUint(Object usrParam, int tag, int idx, int value);
        public int doString(Object usrParam, int tag, int idx, String value);
        public int doByteArray(Object usrParam, int tag, int idx, byte[] value);
        public int doHandle(Object usrParam, int tag, int idx, long value);
        public int doBundle(Object usrParam, int tag, int idx, UspBundle value);
    }
    
    public int loopGetter(Object usrParam, GetRunner runner)
    {
        // Visits entries in HashMap order, not insertion order; the runner must not add to this
        // bundle during the loop, since the HashMap iterator then fails fast.
        for (Map.Entry<UspParaKey, Object> entry : mParaHash.entrySet())
        {
            UspParaKey key = entry.getKey();
            switch (key.getType())
            {
            case JVAL_TYPE_UINT:
                runner.doUint(usrParam, key.getTag(), key.getIdx(), (Integer) entry.getValue());
                break;
            case JVAL_TYPE_STR:
                runner.doString(usrParam, key.getTag(), key.getIdx(), (String) entry.getValue());
                break;
            case JVAL_TYPE_BSTR:
                runner.doByteArray(usrParam, key.getTag(), key.getIdx(), (byte[]) entry.getValue());
                break;
            case JVAL_TYPE_HANDLE:
                runner.doHandle(usrParam, key.getTag(), key.getIdx(), ((Long) entry.getValue()).longValue());
                break;
            case JVAL_TYPE_BUNDLE:
                runner.doBundle(usrParam, key.getTag(), key.getIdx(), (UspBundle) entry.getValue());
                break;
            default:
                break;
            }
        }
        // Always 0, whatever the runner callbacks return.
        return 0;
    }

    class UspParaKey
    {
        private int type;

        private int tag;

        private int idx;
        
        public UspParaKey(int type, int tag, int idx)
        {
            this.type = type;
            this.tag = tag;
            this.idx = idx;
        }

        public int getIdx()
        {
            return idx;
        }

        public int getTag()
        {
            return tag;
        }

        public int getType()
        {
            return type;
        }

        @Override
        public String toString()
        {
            return "UspKey@" + type + "-" + tag + "-" + idx;
        }

        @Override
        public boolean equals(Object obj)
        {
            // Expects another UspParaKey; null yields false, otherwise all three fields must
            // match.
            UspParaKey defKey = (UspParaKey) obj;
            return defKey != null && defKey.type == type && defKey.tag == tag && defKey.idx == idx;
        }

        @Override
        public int hashCode()
        {
            // Shift counts use only their low five bits and bits pushed past 32 are lost: type 1,
            // tag 0, idx 0 gives 1 << 24 = 16777216, then << 16 gives 0; equal keys still get
            // equal hashes, as HashMap requires.
            return type << (24 + tag) << (16 + idx);
        }
    }
}
