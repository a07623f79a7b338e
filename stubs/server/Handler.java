// Stand-in for the shop's server: one endpoint. Returns a Reply, or any data object that is
// answered as {code:200, message:"成功", data}.
package server;

public interface Handler {
    Object handle(Req req) throws Exception;
}
