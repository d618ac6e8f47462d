/*
 * Mutable holder for a token response: access, refresh and type strings, an expiry count, a
 * service id and a nested UserDataBean with the account's profile fields. Every accessor reads or
 * writes its field directly with no checks or conversion, so unset object fields come back null,
 * unset ints 0 and the boolean false. The nested bean is static and stored by reference, so
 * getUser_data hands out the same instance setUser_data received.
 */
package com.zallelin.jclife.model;

public class HealyUserInfo {

    private String access_token;
    /**
     * Plain int: 0 cannot be told apart from a value never set, and no unit or reference time is
     * stored alongside it.
     */
    private int expires_in;
    private String refresh_token;
    private String service_id;
    private String token_type;
    /**
     * May be null; chained calls such as getUser_data().getId() throw NullPointerException when no
     * bean was set.
     */
    private UserDataBean user_data;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    public void setUser_data(UserDataBean user_data) {
        this.user_data = user_data;
    }

    /**
     * Field names start with capitals while accessors follow bean naming, so field Id maps to
     * getId/setId and Disabled to isDisabled/setDisabled; any tool matching by field name sees the
     * capitalised form.
     */
    public static class UserDataBean {

        /**
         * Defaults to 0 when unset, the same as a stored id of 0.
         */
        private int Id;
        /**
         * The QConnect strings are kept with no format check; any value, including empty or null,
         * is accepted.
         */
        private String QConnectID;
        private String QConnectRegistrationUID;
        private String QConnectCallback;
        private String FirstName;
        private String LastName;
        private String UserName;
        /**
         * Primary and secondary email are separate fields with no check that they differ or are
         * well formed.
         */
        private String PrimaryEmail;
        private String SecondaryEmail;
        /**
         * The address parts (Place, Address, Country, ZipCode, State, AdditionalAddress) are
         * independent strings; nothing here combines or validates them.
         */
        private String Place;
        private String Address;
        private String Country;
        private String ZipCode;
        private String State;
        private String AdditionalAddress;
        private String Title;
        private String Company;
        /**
         * Both phone fields are free strings, so leading zeros or plus signs survive unchanged.
         */
        private String PhoneNumber;
        private String MobilePhone;
        /**
         * Primitive boolean, so a bean whose value was never set counts as not disabled.
         */
        private boolean Disabled;
        /**
         * Primitive int starting at 0; setCounter overwrites it and nothing here increments it.
         */
        private int Counter;
        /**
         * Kept as a string, so non-digit characters and leading zeros are preserved.
         */
        private String HealySerialNumber;
        private String Language;
        /**
         * Language, AppVersion and Platform are stored verbatim with no normalisation of case or
         * format.
         */
        private String AppVersion;
        private String Platform;
        private String LastSessionId;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getQConnectID() {
            return QConnectID;
        }

        public void setQConnectID(String QConnectID) {
            this.QConnectID = QConnectID;
        }

        public String getQConnectRegistrationUID() {
            return QConnectRegistrationUID;
        }

        public void setQConnectRegistrationUID(String QConnectRegistrationUID) {
            this.QConnectRegistrationUID = QConnectRegistrationUID;
        }

        public String getQConnectCallback() {
            return QConnectCallback;
        }

        public void setQConnectCallback(String QConnectCallback) {
            this.QConnectCallback = QConnectCallback;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String FirstName) {
            this.FirstName = FirstName;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPrimaryEmail() {
            return PrimaryEmail;
        }

        public void setPrimaryEmail(String PrimaryEmail) {
            this.PrimaryEmail = PrimaryEmail;
        }

        public String getSecondaryEmail() {
            return SecondaryEmail;
        }

        public void setSecondaryEmail(String SecondaryEmail) {
            this.SecondaryEmail = SecondaryEmail;
        }

        public String getPlace() {
            return Place;
        }

        public void setPlace(String Place) {
            this.Place = Place;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String Country) {
            this.Country = Country;
        }

        public String getZipCode() {
            return ZipCode;
        }

        public void setZipCode(String ZipCode) {
            this.ZipCode = ZipCode;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getAdditionalAddress() {
            return AdditionalAddress;
        }

        public void setAdditionalAddress(String AdditionalAddress) {
            this.AdditionalAddress = AdditionalAddress;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        /**
         * Boolean getter uses the is prefix, so code or tools looking for getDisabled will not
         * find it.
         */
        public boolean isDisabled() {
            return Disabled;
        }

        public void setDisabled(boolean Disabled) {
            this.Disabled = Disabled;
        }

        public int getCounter() {
            return Counter;
        }

        public void setCounter(int Counter) {
            this.Counter = Counter;
        }

        public String getHealySerialNumber() {
            return HealySerialNumber;
        }

        public void setHealySerialNumber(String HealySerialNumber) {
            this.HealySerialNumber = HealySerialNumber;
        }

        public String getLanguage() {
            return Language;
        }

        public void setLanguage(String Language) {
            this.Language = Language;
        }

        public String getAppVersion() {
            return AppVersion;
        }

        public void setAppVersion(String AppVersion) {
            this.AppVersion = AppVersion;
        }

        public String getPlatform() {
            return Platform;
        }

        public void setPlatform(String Platform) {
            this.Platform = Platform;
        }

        /**
         * Plain string; no expiry or link to the outer access_token is kept here.
         */
        public String getLastSessionId() {
            return LastSessionId;
        }

        public void setLastSessionId(String LastSessionId) {
            this.LastSessionId = LastSessionId;
        }
    }
}
