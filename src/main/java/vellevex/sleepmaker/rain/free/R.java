package vellevex.sleepmaker.rain.free;

public final class R {
    public static final class array {
        public static final int hours_array=0x7f070000;
        public static final int minutes_array=0x7f070001;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int main=0x7f020001;
    }
    public static final class id {
        public static final int BANNER=0x7f050000;
        public static final int IAB_BANNER=0x7f050002;
        public static final int IAB_LEADERBOARD=0x7f050003;
        public static final int IAB_MRECT=0x7f050001;
        public static final int aboutButton=0x7f05000c;
        public static final int aboutText=0x7f050004;
        public static final int adView=0x7f05000d;
        public static final int list=0x7f05000a;
        public static final int nowPlaying=0x7f050009;
        public static final int setTime=0x7f050007;
        public static final int spinner1=0x7f050005;
        public static final int spinner2=0x7f050006;
        public static final int stopButton=0x7f05000b;
        public static final int txtTrack=0x7f050008;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int listitems=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class raw {
        public static final int gentle_constant_fall=0x7f040000;
        public static final int gentle_onto_canvas=0x7f040001;
        public static final int gentle_onto_forest_foliage=0x7f040002;
        public static final int gentle_onto_porch_roof=0x7f040003;
        public static final int medium_and_steady_with_puddles=0x7f040004;
        public static final int medium_falling_off_porch=0x7f040005;
        public static final int medium_onto_concrete=0x7f040006;
        public static final int medium_rain_onto_car_roof=0x7f040007;
        public static final int z_heavy_torrential_downpour=0x7f040008;
    }
    public static final class string {
        public static final int about_text=0x7f060002;
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
        public static final int hours_string=0x7f060003;
        public static final int minutes_string=0x7f060004;
    }
    public static final class styleable {
        public static final int[] com_google_ads_AdView={
            0x7f010000, 0x7f010001
        };
        public static final int com_google_ads_AdView_adSize=0;
        public static final int com_google_ads_AdView_adUnitId=1;
    }
}
