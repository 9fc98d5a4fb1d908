/*
 * Collects static helpers shared across the app: device identification and a developer-device
 * check, network and SDK-version queries, view tweaks made through reflection, text helpers for
 * error codes, icon strings and XOR scrambling, a row count from the shared database, and a fixed
 * Portuguese terms text. Each method takes the caller's BA context and reads none of the class's
 * fields. The developer check calls _get_device_id, which calls isNull; _handlecrash logs
 * getDeviceInfo, which calls getAndroidVersionName. Methods that only act on something return an
 * empty string instead of void.
 */
package br.com.as2.recadosamor;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class funcoes {
    /**
     * Static instance and module references below are declared but never read by any method here;
     * countMessages reaches the database through starter's static field instead.
     */
    private static funcoes mostCurrent = new funcoes();
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public historico _historico = null;
    public starter _starter = null;
    public sizetofit _sizetofit = null;
    public scalexy _scalexy = null;
    public msgerro _msgerro = null;
    public firebasemessaging _firebasemessaging = null;
    public alarme _alarme = null;
    public receiverjobs _receiverjobs = null;
    public assinatura _assinatura = null;
    public dbutils _dbutils = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Code modules are used only through static methods, so asking for an instance object always
     * throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static boolean _check_device_developer(BA ba) throws Exception {
        // Device ids treated as developer devices
        List _aid = new List();
        _aid.Initialize();
        _aid.Add("b019acc9757b97ab");
        _aid.Add("b14200bb");
        _aid.Add("10d7840f493ded5f");
        _aid.Add("02063aefa848938d");
        _aid.Add("870172d1753d6d86");
        _aid.Add("a82cf28d5cd09a54");
        _aid.Add("528d161412d5ffab");
        _aid.Add("6045821326e93b82");
        _aid.Add("4b2c8aa6c52ec76d");
        _aid.Add("4204a6aae0848100");
        _aid.Add("0433147152");
        _aid.Add("0023619015");
        _aid.Add("4ea1e5168195085a");
        _aid.Add("BY900AHBTZ");
        _aid.Add("3204dcd029cd6119");
        _aid.Add("0023610146");
        _aid.Add("0031496828");
        _aid.Add("abd9c661");
        _aid.Add("39032e73");
        // The loop does not stop at the first match, so _get_device_id runs once per listed id;
        // the result is true if any entry equals the current id.
        boolean _check = false;
        int lastIndex = _aid.getSize() - 1;
        for (int index = 0; index <= lastIndex; index++) {
            if (_get_device_id(ba).equals(BA.ObjectToString(_aid.Get(index)))) {
                _check = true;
            }
        }
        return _check;
    }

    public static boolean isNetworkConnected(BA ba) throws Exception {
        Reflection r = new Reflection();
        // Falls back to the BA itself when there is no process-level BA, so a context can be
        // obtained either way.
        r.Target = r.GetContext(ba.processBA != null ? ba.processBA : ba);
        r.Target = r.RunMethod2("getSystemService", "connectivity", "java.lang.String");
        r.Target = r.RunMethod("getActiveNetworkInfo");
        // getActiveNetworkInfo gives null when no network is active, which is reported as not
        // connected without calling isConnectedOrConnecting.
        if (r.Target != null) {
            return BA.ObjectToBoolean(r.RunMethod("isConnectedOrConnecting"));
        }
        return false;
    }

    public static int daysBetween(BA ba, long _d1, long _d2) throws Exception {
        // Uses a double so the division keeps its fraction before flooring, e.g. 1.5 days gives 1,
        // and a gap of minus half a day gives -1, not 0.
        double d = _d2 - _d1;
        return (int) Common.Floor(d / DateTime.TicksPerDay);
    }

    public static String disableHyphenation(BA ba, Object _p1) throws Exception {
        // setHyphenationFrequency exists only from API 23, so older devices leave the view
        // untouched.
        if (Phone.getSdkVersion() >= 23) {
            ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _p1)).RunMethod("setHyphenationFrequency", new Object[]{0});
        }
        return "";
    }

    public static String _get_device_id(BA ba) throws Exception {
        Reflection r = new Reflection();
        // Reads the static Build.SERIAL field by reflection; when it reports "unknown" in any
        // letter case, the android_id secure setting is used instead.
        String _aid = BA.ObjectToString(r.GetStaticField("android.os.Build", "SERIAL"));
        if (_aid.toLowerCase().equals("unknown")) {
            _aid = Phone.GetSettings("android_id");
        }
        if (!isNull(ba, _aid)) {
            return _aid;
        }
        // A null id becomes the string "0", so callers always get a non-null value.
        return BA.NumberToString(0);
    }

    /**
     * Puts the device's details into the captured log before the crash report is shown.
     */
    public static String _handlecrash(BA ba) throws Exception {
        // Logs with an empty tag and colour 0, so the entry uses the default log colour.
        Common.LogImpl("", getDeviceInfo(ba), 0);
        return "";
    }

    public static String getAdMobErrorText(BA ba, String _code) throws Exception {
        String _toast = "";
        // switchObjectToInt returns the position of the matching string, so codes "0", "1", "2",
        // "3" and "10" map to cases 0 to 4; any other code leaves the label empty, e.g. "5" gives
        // "5 - ".
        switch (BA.switchObjectToInt(_code, BA.NumberToString(0), BA.NumberToString(1), BA.NumberToString(2), BA.NumberToString(3), BA.NumberToString(10))) {
            case 0:
                _toast = "INTERNAL_ERROR";
                break;
            case 1:
                _toast = "INVALID_REQUEST";
                break;
            case 2:
                _toast = "NETWORK_ERROR";
                break;
            case 3:
                _toast = "NO_FILL";
                break;
            case 4:
                _toast = "REQUEST_ID_MISMATCH";
                break;
        }
        return _code + " - " + _toast;
    }

    public static String getDeviceInfo(BA ba) throws Exception {
        // Produces one line like manufacturer - model - product (version name), then a newline and
        // the layout values' text form.
        return Phone.getManufacturer() + " - " + Phone.getModel() + " - " + Phone.getProduct() + " (" + getAndroidVersionName(ba) + ")\n" + Common.GetDeviceLayoutValues(ba).toString();
    }

    public static String getAndroidVersionName(BA ba) throws Exception {
        String _ver = "?";
        // The listed SDK numbers map by position to cases 0 to 32; an SDK level absent from the
        // list keeps "?".
        switch (BA.switchObjectToInt(Phone.getSdkVersion(), 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35)) {
            case 0:
                _ver = "1.1";
                break;
            case 1:
                _ver = "1.5";
                break;
            case 2:
                _ver = "1.6";
                break;
            case 3:
                _ver = "2.0";
                break;
            case 4:
                _ver = "2.0.1";
                break;
            case 5:
                _ver = "2.1";
                break;
            case 6:
                _ver = "2.2";
                break;
            case 7:
                _ver = "2.3";
                break;
            case 8:
                _ver = "2.3.x";
                break;
            case 9:
                _ver = "3.0";
                break;
            case 10:
                _ver = "3.1";
                break;
            case 11:
                _ver = "3.2";
                break;
            case 12:
                _ver = "4.0";
                break;
            case 13:
                _ver = "4.0.3";
                break;
            case 14:
                _ver = "4.1";
                break;
            case 15:
                _ver = "4.2";
                break;
            case 16:
                _ver = "4.3";
                break;
            case 17:
                _ver = "4.4";
                break;
            case 18:
                _ver = "5.0";
                break;
            case 19:
                _ver = "5.1";
                break;
            case 20:
                _ver = "6.0";
                break;
            case 21:
                _ver = "7.0";
                break;
            case 22:
                _ver = "7.1";
                break;
            case 23:
                _ver = "8.0";
                break;
            case 24:
                _ver = "8.1";
                break;
            case 25:
                _ver = "9.0";
                break;
            case 26:
                _ver = "10";
                break;
            case 27:
                _ver = "11";
                break;
            case 28:
                _ver = "12";
                break;
            case 29:
                _ver = "12L";
                break;
            case 30:
                _ver = "13";
                break;
            case 31:
                _ver = "14";
                break;
            case 32:
                _ver = "15";
                break;
        }
        return _ver;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static int countMessages(BA ba) throws Exception {
        int _total = 0;
        try {
            // Counts msgamor rows whose dia is below 600; the COUNT query always yields one row,
            // so the cursor moves straight to position 0.
            SQL.ResultSetWrapper rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), starter._database.ExecQuery("SELECT COUNT(id) AS total FROM msgamor WHERE dia < 600"));
            rs.setPosition(0);
            _total = rs.GetInt("total");
            rs.Close();
            return _total;
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("49240586", BA.ObjectToString(Common.LastException(ba)), 0);
            return _total;
        }
    }

    public static String setShadow(BA ba, ConcreteViewWrapper _v, float _radius, float _opt1, float _opt2, int _color) throws Exception {
        Reflection r = new Reflection();
        r.Target = _v.getObject();
        // RunMethod4 needs the parameter type names in the same order as the values: three floats
        // for radius and the two offsets, then an int colour.
        r.RunMethod4("setShadowLayer", new Object[]{_radius, _opt1, _opt2, _color}, new String[]{"java.lang.float", "java.lang.float", "java.lang.float", "java.lang.int"});
        return "";
    }

    // XORs every character of the text with each key character in turn
    public static String xorStrings(BA ba, String _cleartext, String _key) throws Exception {
        // An empty key skips the outer loop and returns the text unchanged.
        String _output = "";
        int lastKeyIndex = _key.length() - 1;
        for (int i = 0; i <= lastKeyIndex; i++) {
            _output = "";
            int lastTextIndex = _cleartext.length() - 1;
            for (int j = 0; j <= lastTextIndex; j++) {
                // Each pass XORs every text character with one key character, e.g. text "c" with
                // key "ab": 99 XOR 97 gives 2, then 2 XOR 98 gives 96, so the result equals one
                // XOR with all key characters combined.
                _output = _output + BA.ObjectToString(Common.Chr(Bit.Xor(Common.Asc(_key.charAt(i)), Common.Asc(_cleartext.charAt(j)))));
            }
            _cleartext = _output;
        }
        return _cleartext;
    }

    public static CSBuilder buildIconText(BA ba, float _numeric, int _color) throws Exception {
        CSBuilder csb = new CSBuilder();
        // Every appended glyph shares these size, colour and icon typeface spans until PopAll
        // closes them.
        csb.Initialize().Size(21).Color(_color).Typeface(TypefaceWrapper.getMATERIALICONS());
        // One icon glyph per whole unit of the value
        int iconCount = (int) _numeric;
        for (int i = 1; i <= iconCount; i++) {
            csb.Append(BA.ObjectToCharSequence(Common.Chr(59448)));
        }
        csb.PopAll();
        return csb;
    }

    public static String _texto_licenca_anuncios(BA ba) throws Exception {
        // Returns a fixed block of in-app purchase terms in Portuguese, with numbered clauses
        // separated by blank lines.
        String _texto = "Estes termos devem ser lidos com atenção antes de efetuar a compra dentro do aplicativo para remoção de anúncios.\nA confirmação da compra indica que o LICENCIADO está ciente destes termos, concordando com todos eles. Em caso de discordância dos termos aqui apresentados, a compra interna para remoção de anúnicos do aplicativo RECADOS DO CORAÇÃO deve ser imediatamente interrompida.\nEstes termos se encontram publicados dentro do próprio aplicativo RECADOS DO CORAÇÃO.\n\n1. A compra interna no aplicativo é específica para REMOÇÃO DE ANÚNCIOS, pelo valor informado no ato da efetivação da compra no Google Play.\n\n2. O aplicativo deve estar conectado à internet e, se necessário, DEVE SER REINICIADO APÓS a efetivação da compra para confirmar as alterações.\n\n3. Após a efetivação da compra do produto para remoção de anúncios, NÃO serão exibidas propagandas em tela cheia, de vídeo e nas telas do aplicativo.\n\n4. Opções ADICIONAIS ou integração com OUTROS SISTEMAS/APLICATIVOS podem ser oferecidas através de NOVAS COMPRAS e não farão parte da liberação para remoção de anúncios, sendo necessário uma nova compra para ativar estas opções.\n\n5. ATENÇÃO: Nenhuma opção que esteja funcionando incorretamente na versão gratuita será solucionada com a compra interna para remoção de anúncios no aplicativo.\n\n6. A LUMEN APPS adota todos os esforços e investe constantemente, para que o aplicativo funcione da melhor forma possível. A LUMEN APPS, porém, não garante que não há ou haverá problemas na utilização do aplicativo. Neste caso, compete única e exclusivamente ao Usuário manter cópia de todas as informações disponibilizadas no Aplicativo que assim desejarem. A LUMEN APPS não será, em hipótese alguma, responsável por quaisquer danos decorrentes da interrupção de acesso ao Aplicativo, e/ou às informações, independentemente do motivo que cause essa suspensão, quer ocorra por culpa de terceiros ou não.\n\n7. Oferecemos um e-mail destinado à solução de dúvidas: contato@lumenapps.example.\n\n8. Os demais termos da compra são regidos pelas regras da loja Google Play.";
        return _texto;
    }

    public static boolean isOne(BA ba, int _numeric) throws Exception {
        // Exact comparison, so only the value 1 is true.
        return _numeric == 1;
    }

    public static boolean isNull(BA ba, Object _o) throws Exception {
        return _o == null;
    }
}
