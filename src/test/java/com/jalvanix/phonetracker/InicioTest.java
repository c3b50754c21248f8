/*
 * Runs MainActivity's first start in order: the "Aviso importante" notice, then the licence
 * dialog, then a six-permission request. Granting every permission leaves the notice as the
 * current dialog. Denying one brings up a dialog whose button finishes the activity. A fresh
 * MainActivity then shows no dialog at all, so the acceptance outlives the instance. The second
 * test refuses the licence and expects the activity to finish.
 */
package com.jalvanix.phonetracker;

import static com.jalvanix.phonetracker.Apoio.dialogo;
import static com.jalvanix.phonetracker.Apoio.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the start screen, its permissions, the licence and the update notice. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void dialogosAteAceitosEPermissaoNegadaFecha() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        AlertDialog aviso = dialogo();
        assertEquals("Aviso importante", shadowOf(aviso).getTitle());
        aviso.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Reads true once the notice has been accepted.
        assertTrue(main.acessaEstatusMensagemAtualiza());

        Dialog licenca = ShadowDialog.getShownDialogs().get(0);
        licenca.findViewById(R.id.politicaAceito).performClick();
        assertFalse(licenca.isShowing());
        // The licence flag reads 2 after acceptance; the refusal test expects 1.
        assertEquals(2, main.acessaAceitePolitica());

        PermissionsRequest pedido = shadowOf(main).getLastRequestedPermission();
        assertEquals(6, pedido.requestedPermissions.length);
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so this grants all six
        // permissions.
        int[] todasConcedidas = new int[6];
        main.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, todasConcedidas);
        assertEquals(aviso, dialogo());

        int[] umaNegada = new int[6];
        // Denying a single entry, index 3, is enough to bring up the denial dialog.
        umaNegada[3] = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, umaNegada);
        AlertDialog negada = dialogo();
        assertEquals("To use this application, you must accept all permissions.", shadowOf(negada).getMessage());
        assertFalse(main.isFinishing());
        negada.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());

        // Clears the recorded dialogs, so the emptiness check covers only the new activity.
        ShadowDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertTrue("accepted once, shown no more", ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void licencaRecusadaFecha() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        ShadowDialog.getShownDialogs().get(0).findViewById(R.id.politicaNaoAceito).performClick();

        assertEquals(1, main.acessaAceitePolitica());
        assertTrue(main.isFinishing());
    }
}
