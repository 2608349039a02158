/*
 * Stand-in for the WebRTC Android library (org.webrtc): a plain in-process media device and renderer
 * with the members the app calls. A PeerConnection here writes its local streams into the SDP it
 * offers or answers (one "a=msid:<stream> <track> <kind>" line a track), and when a remote description
 * is set it reads those lines back and hands the remote stream to the observer; each local description
 * set yields one loopback host candidate. No media travels: both ends only learn what the other sends.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public enum IceConnectionState { NEW, CONNECTED, CLOSED }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    public static class IceServer {
        public final String uri;

        public IceServer(String uri) {
            this.uri = uri;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);
    }

    private static int nextPort = 50000;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;

    /**
     * The ICE servers are ignored here, whereas the library uses them when gathering candidates.
     */
    PeerConnection(List<IceServer> iceServers, Observer observer) {
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState == SignalingState.CLOSED) {
            sdpObserver.onCreateFailure("closed");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, writeSdp()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
            sdpObserver.onCreateFailure("no remote offer to answer in state " + signalingState);
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, writeSdp()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        // Unlike the library, which calls observers back on its own signaling thread, this stub
        // calls every observer synchronously before the method returns.
        changeState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        int port;
        synchronized (PeerConnection.class) {
            port = nextPort++;
        }
        // The library gathers candidates from the network interfaces and the configured ICE
        // servers; here each local description yields one loopback host candidate, with ports
        // counting up from 50000 across all connections.
        observer.onIceCandidate(new IceCandidate("audio", 0, "candidate:1 1 udp 2122260223 127.0.0.1 " + port + " typ host"));
        connectIfReady();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        // Only a leading "v=0" is checked; the library parses the whole SDP and rejects malformed
        // descriptions, while here only the "a=msid:" lines are read.
        if (sdp.description == null || !sdp.description.startsWith("v=0")) {
            sdpObserver.onSetFailure("SessionDescription is NULL or not SDP");
            return;
        }
        remoteDescription = sdp;
        changeState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        MediaStream remote = readSdp(sdp.description);
        if (remote != null) {
            observer.onAddStream(remote);
        }
        connectIfReady();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null) {
            return false;
        }
        remoteCandidates.add(candidate);
        connectIfReady();
        return true;
    }

    public void close() {
        changeState(SignalingState.CLOSED);
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
    }

    /** Closes the connection if still open and disposes the local streams still added, as the library does. */
    public void dispose() {
        if (signalingState != SignalingState.CLOSED) {
            close();
        }
        for (MediaStream stream : localStreams) {
            stream.dispose();
        }
        localStreams.clear();
    }

    private void connectIfReady() {
        if (localDescription != null && remoteDescription != null && !remoteCandidates.isEmpty()
                && signalingState == SignalingState.STABLE) {
            // CONNECTED is reported again on each call that finds these conditions, whereas the
            // library reports only changes of state.
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        }
    }

    private void changeState(SignalingState state) {
        if (state != signalingState) {
            signalingState = state;
            observer.onSignalingChange(state);
        }
    }

    private String writeSdp() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(System.identityHashCode(this))
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                sdp.append("a=msid:").append(stream.getId()).append(' ').append(track.id()).append(" audio\r\n");
            }
            for (VideoTrack track : stream.videoTracks) {
                sdp.append("a=msid:").append(stream.getId()).append(' ').append(track.id()).append(" video\r\n");
            }
        }
        return sdp.toString();
    }

    private static MediaStream readSdp(String sdp) {
        MediaStream stream = null;
        for (String line : sdp.split("\r\n")) {
            if (!line.startsWith("a=msid:")) {
                continue;
            }
            String[] parts = line.substring(7).split(" ");
            if (stream == null) {
                stream = new MediaStream(parts[0]);
            }
            if ("audio".equals(parts[2])) {
                stream.addTrack(new AudioTrack(parts[1]));
            } else {
                stream.addTrack(new VideoTrack(parts[1], null));
            }
        }
        return stream;
    }
}
