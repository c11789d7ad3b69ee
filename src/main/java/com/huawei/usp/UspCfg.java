package com.huawei.usp;

/** 
* The class "UspCfg" is used to get and set the configuration information. 
*/ 
public class UspCfg
{
    /**
     * Configuration ids used as cfgId. The values are not contiguous, so new ids must not reuse an
     * existing number.
     */
    public static final int JUCFG_BASE = 1;
	 
    public static final int JUCFG_LGN = 2;
	 
    public static final int JUCFG_REG = 3;
	 
    public static final int JUCFG_CALL = 4;
	 
    public static final int JUCFG_IM = 5;
	 
    public static final int JUCFG_SOCK = 8;
	 
    public static final int JUCFG_OMP = 29;
	 
    public static final int JUCFG_DMA = 31;
	 
    public static final int JUCFG_SIP = 30;
	 
    public static final int JUCFG_UPORTAL = 33;
	 
    public static final int JUCFG_STG = 34;
	 
    public static final int JUCFG_MME = 40;

    public static final int JUCFG_RIVER = 50;

    /**
     * Item tags for the JUCFG_REG configuration. Tag numbers are only unique within one cfgId, so
     * the same number means different items under different configuration ids.
     */
    public static final int JEN_UREG_CFG_USRNAME = 0;
	 
    public static final int JEN_UREG_CFG_PASSWORD = 1;
	 
    public static final int JEN_UREG_CFG_AUTHNAME = 2;
	 
    public static final int JEN_UREG_CFG_DOMAIN = 3;
	 
    public static final int JEN_UREG_CFG_NICKNAME = 4;
	 
    public static final int JEN_UREG_CFG_TRANS_TYPE = 5;
	 
    public static final int JEN_UREG_CFG_PRIVATE_IP = 6;
	 
    public static final int JEN_UREG_CFG_VIRTUAL_IP = 7;
	 
    public static final int JEN_UREG_CFG_LOCAL_PORT = 8;
	 
    public static final int JEN_UREG_CFG_REG_IP = 9;
	 
    public static final int JEN_UREG_CFG_REG_PORT = 10;
	 
    /**
     * The tags are not in numeric order; 49 and 50 sit far from the 0 to 10 range. Check every
     * value before adding a new tag.
     */
    public static final int JEN_UREG_CFG_REG_IP_COUNT = 50;
	 
    public static final int JEN_UREG_CFG_DNS_TYPE = 49;
	 
    /**
     * Tags for JUCFG_BASE. They restart at 0 and overlap the registration tags, which is only
     * correct because the cfgId differs.
     */
    public static final int JEN_UBASE_CFG_COUNTRY_CODE = 0;
	 
    public static final int JEN_UBASE_CFG_AREA_CODE = 1;
	 
    /**
     * Tags for JUCFG_DMA, again numbered from 0 within their own configuration id.
     */
    public static final int JEN_UDMA_CFG_USRNAME = 0;
	 
    public static final int JEN_UDMA_CFG_PASSWORD = 1;
	 
    public static final int JEN_UDMA_CFG_DM_MODE = 2;
	 
    public static final int JEN_UDMA_CFG_DM_IP = 3;
	 
    public static final int JEN_UDMA_CFG_DM_PORT = 4;
	 
    /**
     * Call tags for JUCFG_CALL. They are sparse, and 51 to 53 are not declared in numeric order.
     */
    public static final int JEN_UCALL_CFG_AUDIO_SRTP = 10;
	 
    public static final int JEN_UCALL_CFG_VIDEO_MODE = 51;
    public static final int JEN_UCALL_CFG_MAXBR_MODE = 53;
    public static final int JEN_UCALL_CFG_SPTAVPF = 52;

    /**
     * Tags for JUCFG_MME.
     */
    public static final int JEN_UMME_CFG_PAUSE_MODE = 0;
    public static final int JEN_UMME_CFG_HME_LOGPATH = 1;

    //sock
    public static final int JEN_USOCK_CFG_TLS_CIPHERS = 16;

    //DNS
	 
    public static final int JEN_UDNS_NAPTR_REQ = 0;
	 
    public static final int JEN_UDNS_SRV_REQ = 1;
	 
    public static final int JEN_UDNS_A_REQ = 2;
	 
    public static final int JEN_UDNS_SRVA_REQ = 3;
	 
    public static final int JEN_UDNS_RSP = 4;
	 
    /**
     * Tags for JUCFG_UPORTAL. The values are declared out of order (3 before 2) but each number
     * from 0 to 26 is used once.
     */
    public static final int JEN_UPORTAL_CFG_USERNAME = 0;
	 
    public static final int JEN_UPORTAL_CFG_PASSWORD = 1;
	 
    public static final int JEN_UPORTAL_CFG_DOMIN = 3;
	 
    public static final int JEN_UPORTAL_CFG_AUTHNAME = 2;
	 
    public static final int JEN_UPORTAL_CFG_ADDR = 4;
	 
    public static final int JEN_UPORTAL_CFG_PORT = 5;
	 
    public static final int JEN_UPORTAL_CFG_TRANSTYPE = 6;
	 
    public static final int JEN_UPORTAL_CFG_STATUS = 7;
	 
    public static final int JEN_UPORTAL_CFG_USERAGENT = 8;
	 
    public static final int JEN_UPORTAL_CFG_TOKEN = 9;
	 
    public static final int JEN_UPORTAL_CFG_FORGETPWD = 10;
	 
    public static final int JEN_UPORTAL_CFG_HOMEPAGE = 11;
	 
    public static final int JEN_UPORTAL_CFG_PROXY = 12;
	 
    public static final int JEN_UPORTAL_CFG_GROUPSERVER = 13;
	 
    public static final int JEN_UPORTAL_CFG_NAB = 14;
	 
    public static final int JEN_UPORTAL_CFG_CAB = 15;
	 
    public static final int JEN_UPORTAL_CFG_CABCONFIG = 16;
	 
    public static final int JEN_UPORTAL_CFG_PUSHSERVER = 17;
	 
    public static final int JEN_UPORTAL_CFG_MEDIAX = 18;
	 
    public static final int JEN_UPORTAL_CFG_DMS = 19;
	 
    public static final int JEN_UPORTAL_CFG_EAB = 20;
	 
    public static final int JEN_UPORTAL_CFG_MMTEL = 21;
	 
    public static final int JEN_UPORTAL_CFG_CONFERENCEFACTORY = 22;
	 
    public static final int JEN_UPORTAL_CFG_CONFRESOURCELIST = 23;
	 
    public static  final int JEN_UPORTAL_CFG_PROFILE = 24;
	 
    public static final int JEN_UPORTAL_CFG_TOKENTYPE = 25;

    public static final int JEN_UPORTAL_CFG_CURRADDR = 26;

    /** 
     * Construction method of the class <code>UspCfg</code>. 
     * @param instId login ID. 
     * @param cfgId configuration ID. 
     */
    public UspCfg(int instId, int cfgId)
    {
        this.mInstId = instId;
        this.mCfgId = cfgId;
    }

    /** 
     * Sets the policy of a configuration item. 
     * @param instId login ID. 
     * @param cfgId configuration ID. 
     * @param tag configuration item. 
     * @param policy policy of a configuration item. 
     * @return <ul> 
     * <li>0: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public static native int setPolicy(int instId, int cfgId, int tag,
            char policy);
	 
    /** 
     * Configures the numerical values of a specified parameter. 
     * @param instId login ID. 
     * @param cfgId configuration ID. 
     * @param tag parameter. 
     * @param val param value. 
     * @return <ul>
     * <li>0: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public static native int setUint(int instId, int cfgId, int tag, int val);
	 
    /** 
     * Configures the string value of a specified parameter. 
     * @param instId login ID. 
     * @param cfgId configuration ID. 
     * @param tag parameter. 
     * @param sVal param value. 
     * @return <ul> 
     * <li>0: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public static native int setString(int instId, int cfgId, int tag,
            String sVal);

    /** 
     * Obtains the numerical values of a specified parameter. 
     * @param instId login ID. 
     * @param cfgId configuration ID. 
     * @param tag parameter. 
     * @return <ul> 
     * <li>param value: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public static native int getUint(int instId, int cfgId, int tag);
	 
    /** 
     * Obtains the string value of a specified parameter. 
     * @param instId login ID. 
     * @param cfgId configuration ID. 
     * @param tag parameter. 
     * @return <ul> 
     * <li>param value: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public static native String getString(int instId, int cfgId, int tag);

    /** 
     * Conifgures numerical values of the specified array elements. 
     * @param instId login ID. 
     * @param cfgId configuration ID. 
     * @param tag parameter entity type. 
     * @param idx parameter array index. 
     * @param value param value. 
     * @return <ul>
     * <li>0: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public static native int arraySetUint(int instId, int cfgId, int tag,
            int idx, int value);

    /** 
     * Conifgures string value of the specified array elements. 
     * @param instId login ID. 
     * @param cfgId configuration ID. 
     * @param tag parameter entity type. 
     * @param idx parameter array index. 
     * @param sValue param value. 
     * @return <ul>
     * <li>0: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public static native int arraySetString(int instId, int cfgId, int tag,
            int idx, String sValue);

    /** 
     * Obtains numerical values of the specified array elements. 
     * @param instId login ID. 
     * @param cfgId configuration ID. 
     * @param tag parameter entity type. 
     * @param idx parameter array index. 
     * @return <ul>
     * <li>param value: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public static native int arrayGetUint(int instId, int cfgId, int tag,
            int idx);

    /** 
     * Obtains string value of the specified array elements. 
     * @param instId login ID. 
     * @param cfgId configuration ID. 
     * @param tag parameter entity type. 
     * @param idx parameter array index. 
     * @return <ul>
     * <li>param value: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public static native String arrayGetString(int instId, int cfgId, int tag,
            int idx);

    /** 
     * Exports the configuration file to a specified path. 
     * @param filePath specified path. 
     * @return <ul>
     * <li>0: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public static native int exportFile(String filePath);

    /** 
     * Sets the policy of a configuration item. 
     * @param tag configuration item type. 
     * @param policy configuration item policy. 
     * @return <ul>
     * <li>0: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public int setPolicy(int tag, char policy)
    {
        // Forwards with the ids fixed at construction. The result is the native return code
        // unchanged.
        return UspCfg.setPolicy(mInstId, mCfgId, tag, policy);
    }

    /** 
     * Configures numerical values of a specified parameter. 
     * @param tag parameter entity type. 
     * @param val param value. 
     * @return <ul>
     * <li>0: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public int setUint(int tag, int val)
    {
        // Forwards unchanged. 0 means success and any other value means failure, as with the
        // static form.
        return UspCfg.setUint(mInstId, mCfgId, tag, val);
    }

    /** 
     * Configures string value of a specified parameter. 
     * @param tag parameter entity type. 
     * @param sVal param value. 
     * @return <ul>
     * <li>0: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public int setString(int tag, String sVal)
    {
        return UspCfg.setString(mInstId, mCfgId, tag, sVal);
    }

    /** 
     * Obtains numerical values of a specified parameter. 
     * @param tag parameter entity type. 
     * @return <ul>
     * <li>param value: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public int getUint(int tag)
    {
        // Forwards unchanged. The returned int may be a value or a failure code, as with the
        // static getUint.
        return UspCfg.getUint(mInstId, mCfgId, tag);
    }

    /** 
     * Obtains the string value of a specified parameter. 
     * @param tag parameter entity type. 
     * @return <ul>
     * <li>param value: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public String getString(int tag)
    {
        return UspCfg.getString(mInstId, mCfgId, tag);
    }

    /** 
     * Conifgures numerical values of the specified array elements. 
     * @param tag parameter entity type. 
     * @param idx parameter array index. 
     * @param val param value. 
     * @return <ul>
     * <li>0: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public int arraySetUint(int tag, int idx, int val)
    {
        // The idx selects one element of an array-valued item under the same tag. Range checking,
        // if any, happens in native code.
        return UspCfg.arraySetUint(mInstId, mCfgId, tag, idx, val);
    }

    /** 
     * Conifgures string value of the specified array elements. 
     * @param tag parameter entity type. 
     * @param idx parameter array index. 
     * @param sVal param value. 
     * @return <ul>
     * <li>0: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public int arraySetString(int tag, int idx, String sVal)
    {
        return UspCfg.arraySetString(mInstId, mCfgId, tag, idx, sVal);
    }

    /** 
     * Obtains numerical values of the specified array elements. 
     * @param tag parameter entity type. 
     * @param idx parameter array index. 
     * @return <ul>
     * <li>param value: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public int arrayGetUint(int tag, int idx)
    {
        // As with getUint, a failure code cannot be separated from a stored value by the return
        // alone.
        return UspCfg.arrayGetUint(mInstId, mCfgId, tag, idx);
    }

    /** 
     * Obtains string value of the specified array elements. 
     * @param tag parameter entity type. 
     * @param idx parameter array index. 
     * @return <ul>
     * <li>param value: success.</li> 
     * <li>Others: failure.</li> 
     * </ul> 
     */
    public String arrayGetString(int tag, int idx)
    {
        return UspCfg.arrayGetString(mInstId, mCfgId, tag, idx);
    }

    /**
     * The ids are set once in the constructor and never changed afterwards.
     */
    private int mInstId;

    private int mCfgId;
}
