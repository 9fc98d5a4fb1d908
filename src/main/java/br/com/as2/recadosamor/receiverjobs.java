/*
 * Broadcast receiver that sets up a shared process context on its first delivery and forwards each
 * intent as a receiver_receive event, whose handler does nothing. Static helpers fill UI widgets
 * and read or write the starter module's fields through mostCurrent. One shows a fixed promotional
 * text and an asset image. One shows a random stored message from the database. One runs a timed
 * text-size animation on a label.
 */
package br.com.as2.recadosamor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class receiverjobs extends BroadcastReceiver {
    public Common __c = null;
    public ReceiverHelper _receiverhelper = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public historico _historico = null;
    public starter _starter = null;
    public sizetofit _sizetofit = null;
    public scalexy _scalexy = null;
    public funcoes _funcoes = null;
    public msgerro _msgerro = null;
    public firebasemessaging _firebasemessaging = null;
    public alarme _alarme = null;
    public assinatura _assinatura = null;
    public dbutils _dbutils = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    public static BA processBA;
    /**
     * Static and true until the first onReceive finishes, so it marks the first delivery in the
     * current process.
     */
    private static boolean firstTime = true;
    private ReceiverHelper receiver;
    /**
     * Replaced by the live instance on every onReceive; the static helpers reach module references
     * through it.
     */
    static receiverjobs mostCurrent = new receiverjobs();

    public static Class<?> getObject() {
        return receiverjobs.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
        // processBA outlives single deliveries, so this setup runs once per process: it calls
        // main's initializeProcessGlobals by reflection, then loads the subs. Any reflection
        // failure is rethrown unchecked and aborts the receive.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "br.com.as2.recadosamor.receiverjobs");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class<?> pc = Class.forName(BA.applicationContext.getPackageName() + ".main");
                pc.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "br.com.as2.recadosamor.receiverjobs", processBA, receiver, Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (receiverjobs) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper intentWrapper = new IntentWrapper();
        intentWrapper.setObject(intent);
        // firstTime is read here before the next line clears it, so the handler sees true once per
        // process.
        processBA.raiseEvent(null, "receiver_receive", firstTime, intentWrapper);
        firstTime = false;
    }

    public static String _carregarcomunicadooffline(LabelWrapper _lbtitle, ImageViewWrapper _img) throws Exception {
        // Concatenation yields "app10.png", which is loaded from the assets folder below.
        String _img_name = "app" + BA.NumberToString(10) + ".png";
        // Only the label depends on being initialized; the starter fields and the image below are
        // set regardless.
        if (_lbtitle.IsInitialized()) {
            _lbtitle.setText(BA.ObjectToCharSequence("Surpreenda a pessoa amada criando um lindo VÍDEO DE AMOR PERSONALIZADO.\nClique e confira..."));
            _lbtitle.setTag("br.com.as2.videoeditor.love");
            _lbtitle.SetVisibleAnimated(200, Common.True);
        }
        mostCurrent._starter._textvalue = "Simples, prático e intuitivo. Crie e compartilhe os mais belos vídeos de amor.";
        mostCurrent._starter._img_url = _img_name;
        mostCurrent._starter._labelvalue = "Instalar App";
        // img_url was just set to the non-empty asset name, so this branch runs on every call.
        if (mostCurrent._starter._img_url.length() > 0) {
            // Decodes the asset sampled toward 300 by 300 dip rather than at full size, then hands
            // the bitmap to the image view.
            mostCurrent._starter._img_bmp.InitializeSample(Common.File.getDirAssets(), _img_name, Common.DipToCurrent(300), Common.DipToCurrent(300));
            _img.setBitmap((android.graphics.Bitmap) mostCurrent._starter._img_bmp.getObject());
        }
        return "";
    }

    public static void _animarlabel2(LabelWrapper _lb) throws Exception {
        // Parent is null. The first resume runs state 0, and each Sleep schedules a later resume
        // of the same object.
        ResumableSub_AnimarLabel2 rsub = new ResumableSub_AnimarLabel2(null, _lb);
        rsub.resume(processBA, null);
    }

    // Grows the label's text, shrinks it, then grows it again, pausing between the steps.
    public static class ResumableSub_AnimarLabel2 extends BA.ResumableSub {
        public ResumableSub_AnimarLabel2(receiverjobs parent, LabelWrapper _lb) {
            this.parent = parent;
            this._lb = _lb;
        }

        receiverjobs parent;
        LabelWrapper _lb;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        _lb.setTextSize(20);
                        _lb.SetTextSizeAnimated(800, 120);
                        // Resumes in state 1 after 600 ms, while the 800 ms animation may still be
                        // running.
                        Common.Sleep(processBA, this, 600);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _lb.SetTextSizeAnimated(800, 20);
                        Common.Sleep(processBA, this, 600);
                        this.state = 2;
                        return;
                    case 2:
                        this.state = -1;
                        _lb.SetTextSizeAnimated(800, 120);
                        // State -1 makes the next loop pass return, which ends the sequence.
                        break;
                }
            }
        }
    }

    public static String _loadofflinetext(LabelWrapper _lbmsg) throws Exception {
        String _msg = "";
        // Picks one random enabled row whose dia is below 600; only the mensagem column is read.
        SQL.ResultSetWrapper _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), (android.database.Cursor) mostCurrent._starter._database.ExecQuery("SELECT mensagem, autor, dia, id FROM msgamor WHERE (isenable = '1') AND (dia < 600) ORDER BY RANDOM() LIMIT 1"));
        // With no matching row, _msg stays empty and the label is cleared.
        if (_rs.getRowCount() > 0) {
            _rs.setPosition(0);
            // The stored text goes through funcoes.xorStrings with the starter's config key before
            // it is shown.
            _msg = mostCurrent._funcoes.xorStrings(processBA, _rs.GetString("mensagem"), mostCurrent._starter._configkey);
        }
        // The result set is closed before the label is touched, so nothing reads from it
        // afterwards.
        _rs.Close();
        _lbmsg.setText(BA.ObjectToCharSequence(_msg));
        mostCurrent._sizetofit._fittext(processBA, _lbmsg, _lbmsg.getText());
        return "";
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Target of the receiver_receive event raised in onReceive; it ignores the first-time flag and
     * the intent.
     */
    public static String _receiver_receive(boolean _firsttime, IntentWrapper _intent1) throws Exception {
        return "";
    }
}
