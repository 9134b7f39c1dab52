// Stand-in for the app's backend, which can't be had: one API command (the c= value of app.php).
package shopserver;

/**
 * Computes the reply to one command from the shop's state and the request. Commands run one at a
 * time (the server holds the state's lock), so they may read and change the state freely.
 */
interface Command {
    Reply run(State state, Req req);
}
