/*
 * Looks up every view a KeyboardDF needs in a source view, stores each one in a field of that
 * target, and clears the fields again in unbind. All 38 lookups happen at once in the constructor,
 * so the layout passed as source must contain every id used here. Butter Knife's
 * Utils.findRequiredViewAsType fails when an id is missing or its view is not of the requested
 * class. Call unbind at most once per instance, because a second call throws.
 */
package com.velvenor.app.ui.keyboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenor.app.R;

public class KeyboardDF_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind, which sets it to null; that null then marks the bindings
   * as cleared.
   */
  private KeyboardDF target;

  /**
   * Searches source for each id in the order written. The quoted string names the field in the
   * error raised when a lookup fails, so the first missing id stops construction there.
   */
  public KeyboardDF_ViewBinding(KeyboardDF target, View source) {
    this.target = target;

    // These two ids are cast to ImageView and every other id to TextView, so a layout that uses
    // other view classes for them fails at this point.
    target.space = Utils.findRequiredViewAsType(source, R.id.btnSpace, "field 'space'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'delete'", ImageView.class);
    target.A = Utils.findRequiredViewAsType(source, R.id.btnA, "field 'A'", TextView.class);
    target.B = Utils.findRequiredViewAsType(source, R.id.btnB, "field 'B'", TextView.class);
    target.C = Utils.findRequiredViewAsType(source, R.id.btnC, "field 'C'", TextView.class);
    target.D = Utils.findRequiredViewAsType(source, R.id.btnD, "field 'D'", TextView.class);
    target.E = Utils.findRequiredViewAsType(source, R.id.btnE, "field 'E'", TextView.class);
    target.F = Utils.findRequiredViewAsType(source, R.id.btnF, "field 'F'", TextView.class);
    target.G = Utils.findRequiredViewAsType(source, R.id.btnG, "field 'G'", TextView.class);
    target.H = Utils.findRequiredViewAsType(source, R.id.btnH, "field 'H'", TextView.class);
    target.I = Utils.findRequiredViewAsType(source, R.id.btnI, "field 'I'", TextView.class);
    target.J = Utils.findRequiredViewAsType(source, R.id.btnJ, "field 'J'", TextView.class);
    target.K = Utils.findRequiredViewAsType(source, R.id.btnK, "field 'K'", TextView.class);
    target.L = Utils.findRequiredViewAsType(source, R.id.btnL, "field 'L'", TextView.class);
    target.M = Utils.findRequiredViewAsType(source, R.id.btnM, "field 'M'", TextView.class);
    target.N = Utils.findRequiredViewAsType(source, R.id.btnN, "field 'N'", TextView.class);
    target.O = Utils.findRequiredViewAsType(source, R.id.btnO, "field 'O'", TextView.class);
    target.P = Utils.findRequiredViewAsType(source, R.id.btnP, "field 'P'", TextView.class);
    target.Q = Utils.findRequiredViewAsType(source, R.id.btnQ, "field 'Q'", TextView.class);
    // The field is the lowercase r even though the id is btnR; the description string names that
    // same field.
    target.r = Utils.findRequiredViewAsType(source, R.id.btnR, "field 'r'", TextView.class);
    target.S = Utils.findRequiredViewAsType(source, R.id.btnS, "field 'S'", TextView.class);
    target.T = Utils.findRequiredViewAsType(source, R.id.btnT, "field 'T'", TextView.class);
    target.U = Utils.findRequiredViewAsType(source, R.id.btnU, "field 'U'", TextView.class);
    target.V = Utils.findRequiredViewAsType(source, R.id.btnV, "field 'V'", TextView.class);
    target.W = Utils.findRequiredViewAsType(source, R.id.btnW, "field 'W'", TextView.class);
    target.X = Utils.findRequiredViewAsType(source, R.id.btnX, "field 'X'", TextView.class);
    target.Y = Utils.findRequiredViewAsType(source, R.id.btnY, "field 'Y'", TextView.class);
    target.Z = Utils.findRequiredViewAsType(source, R.id.btnZ, "field 'Z'", TextView.class);
    // The digit ids go btn1 through btn9 and then btn0, each bound to the b field with the same
    // digit.
    target.b1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'b1'", TextView.class);
    target.b2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'b2'", TextView.class);
    target.b3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'b3'", TextView.class);
    target.b4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'b4'", TextView.class);
    target.b5 = Utils.findRequiredViewAsType(source, R.id.btn5, "field 'b5'", TextView.class);
    target.b6 = Utils.findRequiredViewAsType(source, R.id.btn6, "field 'b6'", TextView.class);
    target.b7 = Utils.findRequiredViewAsType(source, R.id.btn7, "field 'b7'", TextView.class);
    target.b8 = Utils.findRequiredViewAsType(source, R.id.btn8, "field 'b8'", TextView.class);
    target.b9 = Utils.findRequiredViewAsType(source, R.id.btn9, "field 'b9'", TextView.class);
    target.b0 = Utils.findRequiredViewAsType(source, R.id.btn0, "field 'b0'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls this.target before clearing anything, so any later call
    // finds null and throws IllegalStateException.
    KeyboardDF target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set. A lookup added to the constructor needs a matching
    // line here, or the target keeps holding that view after unbind.
    target.space = null;
    target.delete = null;
    target.A = null;
    target.B = null;
    target.C = null;
    target.D = null;
    target.E = null;
    target.F = null;
    target.G = null;
    target.H = null;
    target.I = null;
    target.J = null;
    target.K = null;
    target.L = null;
    target.M = null;
    target.N = null;
    target.O = null;
    target.P = null;
    target.Q = null;
    target.r = null;
    target.S = null;
    target.T = null;
    target.U = null;
    target.V = null;
    target.W = null;
    target.X = null;
    target.Y = null;
    target.Z = null;
    target.b1 = null;
    target.b2 = null;
    target.b3 = null;
    target.b4 = null;
    target.b5 = null;
    target.b6 = null;
    target.b7 = null;
    target.b8 = null;
    target.b9 = null;
    target.b0 = null;
  }
}
