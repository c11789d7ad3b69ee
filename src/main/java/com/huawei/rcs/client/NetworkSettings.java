package com.huawei.rcs.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is used to save the configuration information of network.
 */
public class NetworkSettings implements Parcelable {

	// The server addr of DM service
	public String dmIp;

	// The server port of DM service
	public long dmPort;
	
	// 用http做DM时的port值
	public long dmHttpPort;

	/**
	 * Values for dmMode.
	 */
	public static final int DM_MODE_OFF = 0;
	public static final int DM_MODE_OMA = 1;
	public static final int DM_MODE_HTTP = 2;
	
	// The number 0,1 and 2 presents three modes:none,OMA and HTTP
	public long dmMode;

	// The domain of current network
	public String domain;

	// The server addr of IMS service
	public String imsIp;

	// The server port of IMS service
	public long imsPort;

	// The server addr of XCAP service
	public String xcapIp;

	// The server port of XCAP service
	public long xcapPort;

	// The server addr of XCAP proxy service
	public String xcapProxyIp;

	// The server port of proxy service
	public long xcapProxyPort;
	/**
	 * The server URL used to initiate synchronize session.
	 */
	public String syncMLServerUrl;
	
	/**
	 * Call factory server URI.
	 */
	public String callFactoryUri;

	/*
	 * Synchronize admin server IP address.
	 */
	public String syncMLServerIp;
	/*
	 * Synchronize admin server port.
	 */
	public long syncMLServerPort;

	/**
	 * The IP address of rpg server
	 */
	public String rpgServerAddr;
	
	/**
	 * The port of rpg server
	 */
	public long rpgServerPort;
	
	/**
	 * The full URI that used to initiate synchronize session from client.
	 */
	public String syncMLServerUri;

	/**
	 * Default create object.
	 */
	public NetworkSettings() {
	}

	/**
	 * Create object by parcel.
	 *
	 * @param parcelIn parcelable.
	 */
	private NetworkSettings(Parcel parcelIn) {
		// The read order must match writeToParcel field for field; Parcel holds no names, so a
		// mismatch shifts every later value.
		dmIp = parcelIn.readString();
		dmPort = parcelIn.readLong();
		dmHttpPort = parcelIn.readLong();
		dmMode = parcelIn.readLong();
		domain = parcelIn.readString();
		imsIp = parcelIn.readString();
		imsPort = parcelIn.readLong();
		xcapIp = parcelIn.readString();
		xcapPort = parcelIn.readLong();
		xcapProxyIp = parcelIn.readString();
		xcapProxyPort = parcelIn.readLong();
		syncMLServerIp = parcelIn.readString();
		syncMLServerPort = parcelIn.readLong();
		syncMLServerUrl = parcelIn.readString();
		syncMLServerUri = parcelIn.readString();
		rpgServerAddr = parcelIn.readString();
		// Reads the last long field; callFactoryUri follows as the final string.
		rpgServerPort = parcelIn.readLong();
		callFactoryUri = parcelIn.readString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		// Keep this order identical to the parcel constructor; syncMLServerUrl comes before
		// syncMLServerUri in both.
		parcel.writeString(dmIp);
		parcel.writeLong(dmPort);
		parcel.writeLong(dmHttpPort);
		parcel.writeLong(dmMode);
		parcel.writeString(domain);
		parcel.writeString(imsIp);
		parcel.writeLong(imsPort);
		parcel.writeString(xcapIp);
		parcel.writeLong(xcapPort);
		parcel.writeString(xcapProxyIp);
		parcel.writeLong(xcapProxyPort);
		parcel.writeString(syncMLServerIp);
		parcel.writeLong(syncMLServerPort);
		parcel.writeString(syncMLServerUrl);
		parcel.writeString(syncMLServerUri);
		parcel.writeString(rpgServerAddr);
		parcel.writeLong(rpgServerPort);
		parcel.writeString(callFactoryUri);

	}

	/**
	 * Used to regenerate the object.
	 */
	public static final Parcelable.Creator<NetworkSettings> CREATOR = new Parcelable.Creator() {

		/**
		 * Create object by parcel.
		 * 
		 * @param source
		 *            parcel
		 * @return object
		 */
		@Override
		public Object createFromParcel(Parcel source) {
			// Rebuilds through the private constructor so the field order stays in one place.
			return new NetworkSettings(source);
		}

		/**
		 * new array.
		 * 
		 * @param size
		 *            size
		 * @return array
		 */
		@Override
		public Object[] newArray(int size) {
			return new NetworkSettings[size];
		}
	};

}
