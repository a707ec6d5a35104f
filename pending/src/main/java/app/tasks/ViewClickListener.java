package app.tasks;

import android.view.View;

import com.elrizo.phone.SearchActivity;

/**
 * Click handler shared by several views. mode fixes the target's type: 0 SearchActivity, 1 r_2, 2
 * and 4 f_2, 3 l_2, otherwise w_2.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ViewClickListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0: {
                int state = SearchActivity.UNSET;
                ((SearchActivity) obj).finish();
                return;
            }
            case 1: {
                i1.r_2 controlView = (i1.r_2) obj;
                // Passes k the opposite of the current r0 flag.
                controlView.k(!controlView.r0);
                return;
            }
            case 2: {
                i1.r_2 controlView = ((i1.f_2) obj).f;
                V.M_2 player = controlView.q0;
                // Does nothing unless a player is set and c(29) holds.
                if (player != null && ((D1.a_2) player).c(29)) {
                    u0.j parameters = ((d0.B_2) controlView.q0).D();
                    V.M_2 currentPlayer = controlView.q0;
                    parameters.getClass();
                    u0.i_2 builder = new u0.i_2(parameters);
                    builder.b(1);
                    builder.f(1, false);
                    u0.j newParameters = new u0.j(builder);
                    ((d0.B_2) currentPlayer).Q(newParameters);
                    // Entry 1 of m.d is replaced with a string resource once the new parameters
                    // are applied.
                    i1.m_2 settingsAdapter = controlView.m;
                    String string = controlView.getResources().getString(2131820690);
                    settingsAdapter.d[1] = string;
                    controlView.r.dismiss();
                    return;
                }
                return;
            }
            case 3: {
                i1.l_2 holder = (i1.l_2) obj;
                i1.r_2 controlView = holder.w;
                int position = holder.b();
                View anchor = controlView.G;
                // Position 0 opens n and position 1 opens p, both anchored at G; any other
                // position only dismisses r.
                if (position == 0) {
                    i1.j speedAdapter = controlView.n;
                    anchor.getClass();
                    controlView.d(speedAdapter, anchor);
                    return;
                } else if (position == 1) {
                    i1.f_2 trackAdapter = controlView.p;
                    anchor.getClass();
                    controlView.d(trackAdapter, anchor);
                    return;
                } else {
                    controlView.r.dismiss();
                    return;
                }
            }
            case 4: {
                i1.r_2 controlView = ((i1.f_2) obj).f;
                V.M_2 player = controlView.q0;
                // Same guard as mode 2; here the new parameters are applied and r is dismissed
                // without changing any entry of m.d.
                if (player != null && ((D1.a_2) player).c(29)) {
                    u0.j parameters = ((d0.B_2) controlView.q0).D();
                    V.M_2 currentPlayer = controlView.q0;
                    parameters.getClass();
                    u0.i_2 builder = new u0.i_2(parameters);
                    builder.b(3);
                    builder.p = -3;
                    builder.e(new String[0]);
                    builder.o = 0;
                    u0.j newParameters = new u0.j(builder);
                    ((d0.B_2) currentPlayer).Q(newParameters);
                    controlView.r.dismiss();
                    return;
                }
                return;
            }
            default: {
                i1.w_2 animator = (i1.w_2) obj;
                animator.g();
                // g() runs for every click; only the two matching view IDs start q or r.
                if (view.getId() == 2131361944) {
                    animator.q.start();
                    return;
                } else if (view.getId() == 2131361943) {
                    animator.r.start();
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
